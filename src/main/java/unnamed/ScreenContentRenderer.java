/*
 * Renders one of several composable pieces of a settings page, chosen by mode, all wired to the
 * same onClick. Mode 0 builds the page body: a full-size, vertically scrolled column holding an
 * explanatory text, a full-width card and a spacer. The card's content is a new mode 2 instance
 * sharing onClick. Mode 2 lists seven titled code rows, mode 1 draws a tinted button, mode 3 draws
 * an entry card, and other modes draw one action row. Each branch skips its work when the change
 * mask and composer allow it.
 */
package unnamed;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class ScreenContentRenderer implements Function3 {
    public final int mode;
    public final Function0 onClick;
    
    public ScreenContentRenderer(final Function0 onClick, final int mode) {
        this.mode = mode;
        this.onClick = onClick;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // A branch that renders breaks out of this labelled block past skipToGroupEnd. A plain
        // break out of the switch falls through to skipToGroupEnd instead, which is the skip path.
        otherwise_3 : {
            switch (this.mode) {
                // Handles every mode other than 0 to 3 by drawing a single action row with no code
                // string.
                default: {
                    final Object scope = o;
                    final Composer composer = (Composer)o2;
                    final int intValue = ((Integer)o3).intValue();
                    // Forces a NullPointerException on a null scope before anything is drawn.
                    scope.getClass();
                    // Rendering is skipped only when the 0x11 bits of the mask equal exactly 0x10
                    // and the composer is skipping. For example, mask 0x10 with skipping true
                    // skips, while mask 0x11 always renders.
                    if ((intValue & 0x11) != 0x10 || !composer.getSkipping()) {
                        SettingsWidgets.actionRow("Shizuku 授权管理", null, this.onClick, composer, 0);
                        break otherwise_3;
                    }
                    break;
                }
                case 0: {
                    final PaddingValues innerPadding = (PaddingValues)o;
                    final Composer composer2 = (Composer)o2;
                    // Unboxes the Integer directly, so a null or non-Integer third argument
                    // throws.
                    int n = (int)o3;
                    innerPadding.getClass();
                    // When the two low bits for innerPadding are unset, they are filled from
                    // composer2.changed: 4 if the padding differs from the last composition, 2 if
                    // not. For example, n = 0 with unchanged padding becomes 2.
                    if ((n & 0x6) == 0x0) {
                        n |= (composer2.changed((Object)innerPadding) ? 4 : 2);
                    }
                    // Skips only when n & 0x13 is exactly 0x12 and the composer is skipping. For
                    // example, n = 0x12 (unchanged padding) can skip, but n = 0x14 gives 0x10 and
                    // renders.
                    if ((n & 0x13) != 0x12 || !composer2.getSkipping()) {
                        // The chain runs fillMaxSize, verticalScroll, innerPadding and then 18 of
                        // horizontal padding. Both paddings therefore come after the scroll in the
                        // modifier chain.
                        final Modifier modifier = SettingsPageCalls.horizontalPadding(ToolsPageParts.padding(SettingsPageCalls.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), composer2, 0), innerPadding), 18.0f);
                        // Children stack from the top and align to the start edge.
                        final MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
                        // The compound key hash and composition locals are read before the node
                        // starts, so they describe this call site.
                        final int hashCode = composer2.getCompoundKeyHash();
                        final CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        final Modifier materialized = ComposedModifierKt.materializeModifier(composer2, modifier);
                        ComposeUiNode.Companion.getClass();
                        // Opens the column node that endNode closes below. The node is created on
                        // first composition and reused afterwards. Its measure policy, composition
                        // locals, key hash and modifier are then pushed in that order.
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(ComposeUiNode.Companion.getConstructor());
                        }
                        else {
                            composer2.useNode();
                        }
                        ComposeCalls.update(ComposeUiNode.Companion.getSetMeasurePolicy(), composer2, measurePolicy);
                        ComposeCalls.update(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2, localMap);
                        final Integer boxedHash = hashCode;
                        ComposeCalls.setKeyHash(boxedHash, composer2, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        ComposeCalls.update(ComposeUiNode.Companion.getSetModifier(), composer2, materialized);
                        final TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer2, MaterialTheme.$stable).getBodyMedium();
                        final long textColor = SettingsPageCalls.descriptionColor(composer2, 0);
                        final Modifier base = Modifier.Companion;
                        SettingsPageCalls.text("打开荣耀系统拨号盘，清空已有号码后手动输入完整暗码。输完会自动识别，无需按拨号键。支持情况因机型和系统版本而异。",
                                SettingsPageCalls.padding(SettingsPageCalls.horizontalPadding(base, 14.0f), 0.0f, 0.0f, 0.0f, 8.0f), textColor,
                                textStyle, composer2, 6);
                        // The card's content is a fresh renderer in mode 2 over this onClick, so
                        // every code row inside calls the same callback. The composable lambda's
                        // integer key must stay stable across recompositions.
                        AdapterFactory.card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), null, 0L, 0L, null, null, false, ComposableLambdaKt.composableLambda(composer2, 226498503, true, new ScreenContentRenderer(this.onClick, 2)), composer2, 6, 126);
                        // Adds 32 of empty height below the card, inside the scrolling column.
                        SpacerKt.Spacer(SettingsPageCalls.height(base, 32.0f), composer2, 0);
                        // Closes the node opened by startReusableNode; the two must stay paired.
                        composer2.endNode();
                        break otherwise_3;
                    }
                    break;
                }
                case 1: {
                    final Object scope = o;
                    final Composer composer4 = (Composer)o2;
                    final int intValue2 = ((Integer)o3).intValue();
                    scope.getClass();
                    if ((intValue2 & 0x11) != 0x10 || !composer4.getSkipping()) {
                        final Modifier padding = SettingsPageCalls.padding(Modifier.Companion, 8.0f, 0.0f, 0.0f, 0.0f);
                        final long baseColor = ToolsPageParts.ACCENT;
                        // The first color is ACCENT at alpha 0.25, and the second is the
                        // unmodified ACCENT.
                        final Object colors = ToolsPageParts.buttonColors(ComposeCalls.withAlpha(0.25f, baseColor), baseColor, composer4, 0);
                        final Object content = null;
                        ToolsPageParts.button(this.onClick, padding, colors, content, composer4, 0);
                        break otherwise_3;
                    }
                    break;
                }
                case 2: {
                    final Object scope = o;
                    final Composer composer5 = (Composer)o2;
                    final int intValue3 = ((Integer)o3).intValue();
                    scope.getClass();
                    if ((intValue3 & 0x11) != 0x10 || !composer5.getSkipping()) {
                        // Every row gets the same no-argument callback, so nothing passed to it
                        // identifies which row was tapped.
                        final Function0 onClick = this.onClick;
                        SettingsWidgets.actionRow("查看 IMEI 和序列号", "*#06#", onClick, composer5, 0);
                        // A divider follows each row except the last, giving seven rows and six
                        // dividers.
                        Dialogs.divider(null, false, composer5, 0, 3);
                        SettingsWidgets.actionRow("版本信息", "*#0000#", onClick, composer5, 0);
                        Dialogs.divider(null, false, composer5, 0, 3);
                        SettingsWidgets.actionRow("工程菜单", "*#*#2846579#*#*", onClick, composer5, 0);
                        Dialogs.divider(null, false, composer5, 0, 3);
                        SettingsWidgets.actionRow("硬件校准辅助工具", "*#*#8686#*#*", onClick, composer5, 0);
                        Dialogs.divider(null, false, composer5, 0, 3);
                        SettingsWidgets.actionRow("系统更新版本信息", "*#*#22548#*#*", onClick, composer5, 0);
                        Dialogs.divider(null, false, composer5, 0, 3);
                        SettingsWidgets.actionRow("检测与修复授权", "*#*#8234#*#*", onClick, composer5, 0);
                        Dialogs.divider(null, false, composer5, 0, 3);
                        SettingsWidgets.actionRow("日历调试信息", "*#*#225#*#*", onClick, composer5, 0);
                        break otherwise_3;
                    }
                    break;
                }
                case 3: {
                    final Object scope = o;
                    final Composer composer6 = (Composer)o2;
                    int intValue4 = ((Integer)o3).intValue();
                    scope.getClass();
                    // Same fill-in as mode 0, but based on whether scope changed: 4 for changed, 2
                    // for unchanged.
                    if ((intValue4 & 0x6) == 0x0) {
                        intValue4 |= (composer6.changed(scope) ? 4 : 2);
                    }
                    if ((intValue4 & 0x13) != 0x12 || !composer6.getSkipping()) {
                        final Modifier itemModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                        final String s2 = "灵动胶囊常驻";
                        final String s3 = "自定义胶囊和锁屏岛内容";
                        final Function0 onClick2 = this.onClick;
                        // entryCard receives a fixed title and subtitle, the shared onClick and a
                        // full-width modifier.
                        ToolsPageParts.entryCard(s2, s3, onClick2, itemModifier, composer6, 54);
                        break otherwise_3;
                    }
                    break;
                }
            }
            ((Composer)o2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
