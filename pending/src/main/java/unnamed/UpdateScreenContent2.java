package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lornera.cjd.ui.update.UpdateViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Column content of the update screen, in order: header, body, enhancement cards, system tools
 * list and a version line.
 */
public final class UpdateScreenContent2 implements ComposableFunction3 {
    public final String label;
    public final Modifier modifier;
    public final UpdateViewModel viewModel;
    public final Action primaryAction;
    public final Context context;
    public final Action featureAction;
    public final Action toolActionA;
    public final Action toolActionB;
    public final Action toolActionC;
    public final Action toolActionD;

    public UpdateScreenContent2(String label, Modifier modifier, UpdateViewModel viewModel, Action primaryAction, Context context, Action featureAction, Action toolActionA, Action toolActionB, Action toolActionC, Action toolActionD) {
        this.label = label;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.primaryAction = primaryAction;
        this.context = context;
        this.featureAction = featureAction;
        this.toolActionA = toolActionA;
        this.toolActionB = toolActionB;
        this.toolActionC = toolActionC;
        this.toolActionD = toolActionD;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ColumnScope columnScope = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Number) p3).intValue();
        // When the caller left the scope's change bits (mask 6) unset, the scope is compared here:
        // 4 means changed, 2 means unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(columnScope) ? 4 : 2;
        }
        // The body runs unless the masked flags show nothing changed. The skip branch must still
        // call skipToGroupEnd to keep group positions aligned.
        if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            // The background is wrapped in three padding layers: one from the scope's maxWidth,
            // then 16, then 96.
            Modifier backgroundModifier = StateUtils.padded(StateUtils.padded(StateUtils.padded(FormatUtils.background(ColorPalette.FILL_MAX, FormatUtils.colorsOf(composer)), 0.0f, columnScope.maxWidth(), 0.0f, 0.0f, 13), 0.0f, 0.0f, 0.0f, 16.0f, 7), 0.0f, 0.0f, 0.0f, 96.0f, 7);
            MeasurePolicy measurePolicy = BoxLayouts.measure(VelocityResult.label, InsetsProvider.TopBias, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier materializedModifier = ModifierMaterializer.materialize(composer, backgroundModifier);
            // On first insertion the node is created; on recomposition the existing node is
            // reused. The property writes that follow must come after either call.
            composer.startReplaceGroup();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            MathUtils.set(InsetsProvider.NINE_BYTE, composer, measurePolicy);
            MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, currentCompositionLocalMap);
            MathUtils.set(InsetsProvider.TEN_BYTE, composer, Integer.valueOf(hashCode));
            MathUtils.completeUpdate(composer);
            MathUtils.set(InsetsProvider.SEVEN_BYTE, composer, materializedModifier);
            Modifier footerModifier = StateUtils.padded(this.modifier, 0.0f, 0.0f, 0.0f, 12.0f, 7);
            UpdateViewModel updateViewModel = this.viewModel;
            // The header callback is rebuilt only when the view model instance changes or nothing
            // has been remembered yet.
            boolean changed = composer.changedInstance(updateViewModel);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == EmptyMarker.EMPTY) {
                rememberedValue = new LongBoxHolder(4, this.viewModel);
                composer.updateRememberedValue(rememberedValue);
            }
            ResultUtils.header(this.label, footerModifier, (FloatCallback) rememberedValue, composer, 0);
            Context context = this.context;
            // Same rule, keyed on the context instance.
            boolean changed2 = composer.changedInstance(context);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == EmptyMarker.EMPTY) {
                rememberedValue2 = new ActionRunner2(context, 3);
                composer.updateRememberedValue(rememberedValue2);
            }
            // The view model's stability bits are shifted by 6, the flag position of its argument.
            MathUtils.renderBody(this.primaryAction, (Action) rememberedValue2, this.viewModel, null, composer, UpdateViewModel.$stable << 6);
            AdapterFactory.sectionHeader("增强功能", this.modifier, 0.0f, composer, 6, 4);
            MeasurePolicy measurePolicy2 = BoxLayouts.measure(new PaddingValues(12.0f, true, new Logger(5)), InsetsProvider.TopBias, composer, 0);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap2 = composer.currentCompositionLocalMap();
            Modifier materializedModifier2 = ModifierMaterializer.materialize(composer, ModifierFactory.EMPTY);
            composer.startReplaceGroup();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            MathUtils.set(InsetsProvider.NINE_BYTE, composer, measurePolicy2);
            MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, currentCompositionLocalMap2);
            TextBuilders.set(hashCode2, composer, InsetsProvider.TEN_BYTE, composer);
            MathUtils.set(InsetsProvider.SEVEN_BYTE, composer, materializedModifier2);
            // Each card gets a fixed lambda key so its group identity stays the same across
            // recompositions.
            AdapterFactory.card(VelocityResult.fillWidth(ModifierFactory.EMPTY), null, VelocityResult.composableLambda(-1987490141, new SectionContent(this.featureAction, 3), composer), composer, 390);
            AdapterFactory.card(VelocityResult.fillWidth(ModifierFactory.EMPTY), null, VelocityResult.composableLambda(-1520780518, new PairContent(this.toolActionA, this.toolActionB, 1), composer), composer, 390);
            AdapterFactory.card(VelocityResult.fillWidth(ModifierFactory.EMPTY), null, VelocityResult.composableLambda(-1752043237, new PairContent(this.toolActionC, this.toolActionD, 2), composer), composer, 390);
            // Closes the card column node; the outer node is closed at the end.
            composer.endGroup(true);
            AdapterFactory.sectionHeader("系统工具", this.modifier, 0.0f, composer, 6, 4);
            // Remembered with no key, so the settings list is built from SettingEntries.ALL once
            // and not rebuilt on recomposition.
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == EmptyMarker.EMPTY) {
                Iterable iterable = SettingEntries.ALL;
                // Presized to the source's size; each entry is copied field by field into a
                // SettingItem.
                ArrayList<SettingItem> arrayList = new ArrayList<>(AdapterFactory.collectionSizeOf(iterable));
                for (SettingEntry settingEntry : (Iterable<SettingEntry>) iterable) {
                    arrayList.add(new SettingItem(settingEntry.key, settingEntry.label, settingEntry.value, settingEntry.kind, settingEntry.enabled, settingEntry.hint));
                }
                composer.updateRememberedValue(arrayList);
                rememberedValue3 = arrayList;
            }
            List list = (List) rememberedValue3;
            AdapterFactory.surface(this.modifier, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(-875480844, new ListContent(7, list), composer), composer, 12582912, 126);
            SpacerUtils.spacer(composer, ColorPalette.withHeight(ModifierFactory.EMPTY, 32.0f));
            Object rememberedValue4 = composer.rememberedValue();
            // The version name is read once and remembered. Any PackageManager exception leaves
            // the "1.0.0" fallback.
            if (rememberedValue4 == EmptyMarker.EMPTY) {
                rememberedValue4 = "1.0.0";
                try {
                    PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
                    rememberedValue4 = packageInfo.versionName;
                } catch (Exception unused) {
                }
                composer.updateRememberedValue(rememberedValue4);
            }
            String str = (String) rememberedValue4;
            // 6.4.1 gets its own label; any other version is prefixed, e.g. "2.0" becomes "版本
            // 2.0".
            String str2 = FormatUtils.areEqual(str, "6.4.1") ? "6.4.1前瞻版" : "版本 " + str;
            TextStyle bodyStyle = ((TypeScale) composer.consume(AppTheme.typography)).bodyText;
            long textColor = ((ColorTokens) composer.consume(AppTheme.colors)).textColor;
            TextComposables.Text(str2, ColorPalette.FILL_WIDTH.withAlpha(this.modifier), textColor, 0L, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65016);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
