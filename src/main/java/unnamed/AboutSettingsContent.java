/*
 * Composes a settings page: a full-size column with a background and top padding taken from the
 * supplied PaddingValues, holding seven pairs of a heading text followed by a full-width card.
 * Each card body is a composable lambda built from constructor state, so the fields only flow into
 * those bodies. The context goes to most cards, the scope and showDialog to one, isLoading to
 * another, the update values and view model to the update card, and the navigation controller to
 * the last card.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.navigation.NavController;

import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import unnamed.DialogParts.MathUtils;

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

  /**
   * Parameters map in order: the first state to showDialog and the second to isLoading, z to
   * forceUpdate, z2 to hasNewVersion and str to versionName, the third state to progress and the
   * fourth to error.
   */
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

  /**
   * Called as a composable body with the PaddingValues, the composer and the changed flags, and
   * returns Unit.
   */
  @Override
  public final Object invoke(Object object, Object object2, Object object3) {
    PaddingValues columnScope = (PaddingValues) object;
    
    Composer composer = (Composer) object2;
    
    int i = (Integer) object3;
    
    columnScope.getClass();
    // When the caller left the padding's change bits unset (i & 6 == 0), 4 or 2 is added depending
    // on whether the padding changed.
    if ((i & 6) == 0) {
      i |= composer.changed(columnScope) ? 4 : 2;
    }
    // Content is skipped only when i & 19 reads 18 (padding unchanged, bit 1 clear) and the
    // composer is skipping; otherwise the whole column is emitted.
    if ((i & 19) != 18 || !composer.getSkipping()) {
      // Fill, then background, then top padding from the PaddingValues, followed by bottom
      // paddings of 16 and 96.
      Modifier contentModifier = PaddingModifiers.padding(
        PaddingModifiers.padding(
          PaddingModifiers.padding(
            ComposeCalls.background(
              SizeKt.fillMaxSize(Modifier.Companion, 1.0f),
              AboutRows.backgroundColor(composer, 0), ComposeCalls.RECTANGLE
            ),
            0.0f, PaddingModifiers.top(columnScope), 0.0f, 0.0f, 13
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
      // Column policy: children are stacked from the top and aligned to the start.
      MeasurePolicy scopeState = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
      // The key hash, current composition locals and materialized modifier are read before the
      // node starts, then stored on it by the set calls below.
      int compoundKeyHash = composer.getCompoundKeyHash();
      CompositionLocalMap applier = composer.getCurrentCompositionLocalMap();
      Modifier materialized = ComposedModifierKt.materializeModifier(composer, contentModifier);
      ComposeUiNode.Companion.getClass();
      composer.startReusableNode();
      // A new layout node is created while inserting; on recomposition the existing node is
      // reused.
      if (composer.getInserting()) {
        composer.createNode(ComposeUiNode.Companion.getConstructor());
      } else {
        composer.useNode();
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
      // The measure policy, composition locals and key hash are set first, and the materialized
      // modifier last.
      MathUtils.set(
        InsetsProvider.SEVEN_BYTE,
        composer, 
        materialized
      );
      Modifier modifier2 = Modifier.Companion;
      // This first heading passes 4.0f and a last argument of 0, while every later heading passes
      // 0.0f and 4.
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
      // Appended after each card's padding so that every card spans the column width.
      Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
      Context context = this.context;
      // Each card body is wrapped by composableLambda with its own fixed key; the keys must stay
      // distinct and stable so composition matches the groups across recompositions.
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
      // This card's body gets the scope, the context and the showDialog state, with variant 2.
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
      // Variants 1 and 2 of AboutItemContent share the context with the first card's variant 0.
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
      // The isLoading state reaches only this card.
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
      UpdateViewModel viewModel = this.viewModel;
      // The update card gets the view model and every update field; the view model is also passed
      // to the next card.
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
      // The navigation controller is used only by this final card.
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
      // Closes the node opened by startReusableNode above.
      composer.endNode();
    } else {
      // Nothing is emitted while skipping; the composer jumps past this group.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
