/*
 * Composable content for an update and tools screen. Given the scaffold's padding values, it emits
 * a scrolling column that holds, in order, a header with a remembered view-model callback, the
 * update body, an enhanced-features section of three action cards, a system-tools list and a
 * centered version footer. The padding argument feeds the changed flags that let the whole body be
 * skipped. Callbacks, the tool list and the version string are held in composer slots, so they are
 * rebuilt only on first composition or when their input instance changes. Two layout nodes are
 * opened and each is closed by endNode in nesting order.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import com.lornera.cjd.ui.update.UpdateViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;
import unnamed.DialogParts.MathUtils;
import unnamed.DialogParts.EmptyMarker;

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
        PaddingValues columnScope = (PaddingValues) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Number) p3).intValue();
        // When the caller's flags do not yet say whether the padding changed, it is compared now:
        // 4 marks it changed and 2 unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(columnScope) ? 4 : 2;
        }
        // The body is skipped only when the flags show the padding unchanged with no forced run
        // and the composer allows skipping.
        if ((intValue & 19) != 18 || !composer.getSkipping()) {
            // The outer column fills the screen, scrolls vertically and is inset by the scaffold's
            // top padding. Two further paddings of 16 and 96 are applied in the last position.
            Modifier backgroundModifier = SettingsPageCalls.padding(SettingsPageCalls.padding(SettingsPageCalls.padding(SettingsPageCalls.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), composer, 0), 0.0f, SettingsPageCalls.topPadding(columnScope), 0.0f, 0.0f), 0.0f, 0.0f, 0.0f, 16.0f), 0.0f, 0.0f, 0.0f, 96.0f);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
            // Compose node protocol: a layout node is created while inserting and reused on
            // recomposition. It must be matched by the final endNode, or the slot table nesting
            // breaks.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            // These sets attach the measure policy, composition locals, compound key hash and
            // materialized modifier to the node. They must run after the node is created or
            // reused.
            MathUtils.set(InsetsProvider.NINE_BYTE, composer, measurePolicy);
            MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, currentCompositionLocalMap);
            MathUtils.set(InsetsProvider.TEN_BYTE, composer, Integer.valueOf(hashCode));
            MathUtils.set(InsetsProvider.SEVEN_BYTE, composer, materializedModifier);
            Modifier footerModifier = SettingsPageCalls.padding(this.modifier, 0.0f, 0.0f, 0.0f, 12.0f);
            UpdateViewModel updateViewModel = this.viewModel;
            // The header callback is rebuilt only when the view model instance changes or the slot
            // is still empty, so recomposition reuses the same object.
            boolean changed = composer.changedInstance(updateViewModel);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == EmptyMarker.EMPTY) {
                rememberedValue = new LongBoxHolder(4, this.viewModel);
                composer.updateRememberedValue(rememberedValue);
            }
            ToolsPageParts.header(this.label, footerModifier, (FloatCallback) rememberedValue, composer, 0);
            Context context = this.context;
            boolean changed2 = composer.changedInstance(context);
            Object rememberedValue2 = composer.rememberedValue();
            // Same remember pattern, keyed on the Context instance, for the action passed to the
            // body.
            if (changed2 || rememberedValue2 == EmptyMarker.EMPTY) {
                rememberedValue2 = new ActionRunner2(context, 3);
                composer.updateRememberedValue(rememberedValue2);
            }
            // The view model sits in the third parameter slot, so its stability bits are shifted
            // by 6 in the changed mask.
            ToolsPageParts.renderBody(this.primaryAction, (Function0) rememberedValue2, this.viewModel, null, composer, UpdateViewModel.$stable << 6);
            // Section header reading "增强功能" (enhanced features), sharing the caller's modifier.
            AdapterFactory.sectionHeader("增强功能", this.modifier, 0.0f, composer, 6, 4);
            // The inner column spaces its cards 12 apart and gets its own node, closed after the
            // three cards.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(ToolsPageParts.spacedBy(12.0f), Alignment.Companion.getStart(), composer, 0);
            int hashCode2 = composer.getCompoundKeyHash();
            CompositionLocalMap currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier2 = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            MathUtils.set(InsetsProvider.NINE_BYTE, composer, measurePolicy2);
            MathUtils.set(InsetsProvider.EIGHT_BYTE, composer, currentCompositionLocalMap2);
            TextBuilders.set(hashCode2, composer, InsetsProvider.TEN_BYTE, composer);
            MathUtils.set(InsetsProvider.SEVEN_BYTE, composer, materializedModifier2);
            // Three full-width cards: the first wraps the feature action, and each of the next two
            // pairs two tool actions. Fixed composableLambda keys let each card keep its identity
            // across recompositions.
            AdapterFactory.card(VelocityResult.fillWidth(ModifierFactory.EMPTY), null, VelocityResult.composableLambda(-1987490141, new SectionContent(this.featureAction, 3), composer), composer, 390);
            AdapterFactory.card(VelocityResult.fillWidth(ModifierFactory.EMPTY), null, VelocityResult.composableLambda(-1520780518, new PairContent(this.toolActionA, this.toolActionB, 1), composer), composer, 390);
            AdapterFactory.card(VelocityResult.fillWidth(ModifierFactory.EMPTY), null, VelocityResult.composableLambda(-1752043237, new PairContent(this.toolActionC, this.toolActionD, 2), composer), composer, 390);
            // Closes only the inner card column; the outer column stays open for the rest of the
            // page.
            composer.endNode();
            // Section header reading "系统工具" (system tools).
            AdapterFactory.sectionHeader("系统工具", this.modifier, 0.0f, composer, 6, 4);
            Object rememberedValue3 = composer.rememberedValue();
            // The tool list is remembered with no key, so it is built only on first composition.
            // Each entry of SettingEntries.ALL is copied field by field into a new ToolDescriptor.
            if (rememberedValue3 == EmptyMarker.EMPTY) {
                Iterable iterable = SettingEntries.ALL;
                // Initial capacity is the collection's size, or 10 when the iterable is not a
                // Collection.
                ArrayList<ToolDescriptor> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ToolDescriptor settingEntry : (Iterable<ToolDescriptor>) iterable) {
                    arrayList.add(new ToolDescriptor(settingEntry.name, settingEntry.packageName, settingEntry.className, settingEntry.description, settingEntry.useIntentAction, settingEntry.intentAction));
                }
                composer.updateRememberedValue(arrayList);
                rememberedValue3 = arrayList;
            }
            List list = (List) rememberedValue3;
            AdapterFactory.surface(this.modifier, null, 0L, 0L, null, null, false, VelocityResult.composableLambda(-875480844, new ListContent(7, list), composer), composer, 12582912, 126);
            SpacerKt.Spacer(SettingsPageCalls.height(Modifier.Companion, 32.0f), composer, 0);
            Object rememberedValue4 = composer.rememberedValue();
            // The version name is read once and remembered. "1.0.0" remains the value when the
            // package lookup throws.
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
            // Version 6.4.1 is shown as "6.4.1前瞻版" (preview edition); any other version shows as
            // "版本 " plus the name, for example "版本 6.5.0".
            String str2 = FormatUtils.areEqual(str, "6.4.1") ? "6.4.1前瞻版" : "版本 " + str;
            TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall();
            long textColor = SettingsPageCalls.descriptionColor(composer, 0);
            // The footer spans the full width combined with the caller's modifier, using bodySmall
            // typography and the description color.
            ToolsPageParts.centeredText(str2, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f).then(this.modifier), textColor, bodyStyle, composer, 0);
            // Closes the outer column node opened before the header.
            composer.endNode();
        } else {
            // Nothing relevant changed, so the whole group is skipped and the previous output is
            // kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
