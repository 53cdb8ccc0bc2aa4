package unnamed;

import android.content.Context;

import com.lornera.cjd.ui.update.UpdateViewModel;

/**
 * Column content of the settings page, with a title followed by a card for each section in a fixed
 * order.
 */
public final class AboutSettingsContent implements SegmentContent {
  public final Context context;

  public final CoroutineScope scope;

  public final MutableState showDialog;

  public final MutableState isLoading;

  public final UpdateViewModel viewModel;

  public final boolean forceUpdate;

  public final boolean hasNewVersion;

  public final String versionName;

  public final MutableState progress;

  public final MutableState error;

  public final NavController navController;

  public AboutSettingsContent(
    Context context,
    CoroutineScope scope,
    MutableState mutableState,
    MutableState mutableState2,
    UpdateViewModel viewModel,
    boolean z,
    boolean z2,
    String str,
    MutableState mutableState3,
    MutableState mutableState4,
    NavController navController
  ) {
    this.context = context;
    this.scope = scope;
    showDialog = mutableState;
    isLoading = mutableState2;
    this.viewModel = viewModel;
    forceUpdate = z;
    hasNewVersion = z2;
    versionName = str;
    progress = mutableState3;
    error = mutableState4;
    this.navController = navController;
  }

  @Override
  public final Object invoke(Object object, Object object2, Object object3) {
    ColumnScope columnScope = (ColumnScope) object;
    
    Composer composer = (Composer) object2;
    
    int i = (Integer) object3;
    
    columnScope.getClass();
    // If the caller gave no change bits for columnScope (i & 6 == 0), they are computed here: 4 if
    // changed, 2 if not.
    if ((i & 6) == 0) {
      i |= composer.changed(columnScope) ? 4 : 2;
    }
    // The body runs unless the change bits show nothing changed and skipping is allowed.
    if (composer.shouldExecute(i & 1, (i & 19) != 18)) {
      // Mask 13 (0b1101) keeps only the second value, the column padding. Mask 7 (0b0111) keeps
      // only the fourth value, first 16 and then 96.
      Modifier contentModifier = PaddingModifiers.padding(
        PaddingModifiers.padding(
          PaddingModifiers.padding(
            FormatUtils.background(
              ModifierUtils.BACKGROUND,
              FormatUtils.currentColors(composer)
            ),
            0.0f, columnScope.getPadding(), 0.0f, 0.0f, 13
          ),
          0.0f,
          0.0f,
          0.0f,
          16.0f,
          7
        ),
        0.0f,
        0.0f,
        0.0f,
        96.0f,
        7
      );
      ScopeState scopeState = ScopeUtils.rememberScope(VelocityResult.DEFAULT_KEY, InsetsProvider.TopBias, composer, 0);
      int compoundKeyHash = Long.hashCode(composer.compoundKey);
      Applier applier = composer.getApplier();
      Modifier materialized = Modifiers.rememberedModifier(composer, contentModifier);
      LayoutDefaults.INSTANCE.getClass();
      // A node is created on first composition and reused on later ones.
      composer.startNode();
      if (composer.inserting) {
        composer.useNode();
      } else {
        composer.reuseNode();
      }
      MathUtils.set(
        InsetsProvider.NINE_BYTE,
        composer, 
        scopeState
      );
      MathUtils.set(
        InsetsProvider.EIGHT_BYTE,
        composer, 
        applier
      );
      Integer integer = compoundKeyHash;
      MathUtils.set(
        InsetsProvider.TEN_BYTE,
        composer, 
        integer
      );
      // The scope state, applier and key hash are set before endNode, and the materialized
      // modifier is set after it.
      MathUtils.endNode(composer);
      MathUtils.set(
        InsetsProvider.SEVEN_BYTE,
        composer, 
        materialized
      );
      Modifier modifier2 = ModifierCompanion.INSTANCE;
      // This title passes 4 with mask 0. The later titles pass 0.0f with mask 4, so their third
      // argument takes its default.
      AdapterFactory.text(
        "\u5173\u4e8e\u4f5c\u8005",
        PaddingModifiers.paddingWith(
          modifier2,
          18.0f,
          0.0f,
          2
        ),
        4.0f, 
        composer, 6, 
        0
      );
      Modifier aboutModifier = PaddingModifiers.paddingWith(
        modifier2, 
        18.0f,
        0.0f,
        2
      );
      ModifierElement fillWidth = ModifierUtils.DEFAULT_SHAPE;
      Context context = this.context;
      // Mask 126 (bits 2 to 64) leaves the six arguments after the modifier at their defaults, so
      // the null, 0L and false values are ignored.
      AdapterFactory.card(
        aboutModifier.then(fillWidth), 
        null, 
        0L, 
        0L, 
        null, 
        null, 
        false, 
        VelocityResult.composableLambda(105613592, new AboutItemContent(context, 0), composer), 
        composer, 
        12582912, 
        126
      );
      AdapterFactory.text(
        "\u8d5e\u8d4f",
        PaddingModifiers.paddingWith(
          modifier2, 
          18.0f,
          0.0f,
          2
        ),
        0.0f,
        composer, 6,
        4
      );
      AdapterFactory.card(
        PaddingModifiers.paddingWith(
          modifier2, 
          18.0f,
          0.0f,
          2
        ).then(fillWidth),
        null, 
        0L, 
        0L, 
        null, 
        null,
        false,
        VelocityResult.composableLambda(1585515279, new ScopedRowContent(this.scope, context, this.showDialog, 2), composer),
        composer,
        12582912, 
        126
      );
      AdapterFactory.text(
        "\u5916\u89c2",
        PaddingModifiers.paddingWith(
          modifier2, 
          18.0f,
          0.0f,
          2
        ),
        0.0f,
        composer,
        6,
        4
      );
      AdapterFactory.card(
        PaddingModifiers.paddingWith(
          modifier2, 
          18.0f,
          0.0f,
          2
        ).then(fillWidth),
        null,
        0L,
        0L, 
        null, 
        null, 
        false, 
        VelocityResult.composableLambda(1318465488, new AboutItemContent(context, 1), composer),
        composer, 
        12582912, 
        126
      );
      AdapterFactory.text(
        "\u529f\u80fd\u8bbe\u7f6e",
        PaddingModifiers.paddingWith(
          modifier2, 
          18.0f,
          0.0f,
          2
        ),
        0.0f,
        composer,
        6,
        4
      );
      AdapterFactory.card(
        PaddingModifiers.paddingWith(
          modifier2, 
          18.0f,
          0.0f,
          2
        ).then(fillWidth),
        null,
        0L,
        0L, 
        null,
        null,
        false,
        VelocityResult.composableLambda(1051415697, new AboutItemContent(context, 2), composer),
        composer, 
        12582912,
        126
      );
      AdapterFactory.text(
        "\u9690\u85cf\u540e\u53f0",
        PaddingModifiers.paddingWith(
          modifier2, 
          18.0f,
          0.0f,
          2
        ),
        0.0f,
        composer,
        6, 
        4
      );
      AdapterFactory.card(
        PaddingModifiers.paddingWith(
          modifier2, 
          18.0f,
          0.0f,
          2
        ).then(fillWidth),
        null,
        0L,
        0L, 
        null,
        null,
        false,
        VelocityResult.composableLambda(784365906, new NotificationPermissionContent(context, this.isLoading, 0), composer),
        composer, 
        12582912,
        126
      );
      AdapterFactory.text(
        "\u6668\u5149\u52a8\u6001",
        PaddingModifiers.paddingWith(
          modifier2,
          18.0f,
          0.0f, 
          2
        ),
        0.0f, 
        composer,
        6,
        4
      );
      // The same viewModel feeds both the update card and the following card.
      UpdateViewModel viewModel = this.viewModel;
      AdapterFactory.card(
        PaddingModifiers.paddingWith(
          modifier2, 
          18.0f, 
          0.0f, 
          2
        ).then(fillWidth),
        null, 
        0L,
        0L,
        null, 
        null, 
        false, 
        VelocityResult.composableLambda(517316115, new UpdateContent(viewModel, context, this.forceUpdate, this.hasNewVersion, this.versionName, this.progress, this.error), composer),
        composer,
        12582912,
        126
      );
      AdapterFactory.text(
        "\u5176\u4ed6\u4f5c\u54c1",
        PaddingModifiers.paddingWith(
          modifier2,
          18.0f, 
          0.0f,
          2
        ),
        0.0f,
        composer, 
        6,
        4
      );
      AdapterFactory.card(
        PaddingModifiers.paddingWith(
          modifier2,
          18.0f,
          0.0f, 
          2
        ).then(fillWidth),
        null,
        0L,
        0L, 
        null,
        null, 
        false,
        VelocityResult.composableLambda(250266324, new ViewModelRowContent(5, viewModel, context), composer),
        composer,
        12582912, 
        126
      );
      AdapterFactory.text(
        "\u5f15\u7528",
        PaddingModifiers.paddingWith(
          modifier2,
          18.0f,
          0.0f, 
          2
        ),
        0.0f, 
        composer,
        6, 
        4
      );
      AdapterFactory.card(
        PaddingModifiers.paddingWith(
          modifier2, 
          18.0f, 
          0.0f,
          2
        ).then(fillWidth),
        null,
        0L,
        0L,
        null, 
        null, 
        false,
        VelocityResult.composableLambda(-16783467, new LinkRowContent(6, this.navController), composer),
        composer, 
        12582912, 
        126
      );
      // Closes the node group opened by startNode above.
      composer.endGroup(true);
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
