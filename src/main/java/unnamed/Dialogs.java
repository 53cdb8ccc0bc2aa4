/*
 * Compose building blocks for dialogs, a setting row, a text field, a header, a scaffold and small
 * drawings, each written directly against the Composer with explicit change and default masks.
 * Most functions open a restart group and fold each argument's change state into a dirty mask.
 * They skip when every tracked slot reads "same"; otherwise they resolve omitted arguments and
 * delegate to shared dialog, layout or drawing helpers, then register a restart lambda with the
 * resolved arguments. FadeSection provides BooleanLocal and CallbackLocal to its content, and the
 * dialog wrappers read both and pass them into alertDialog or optionsDialog. OptionDialog is the
 * common options dialog that ConfirmSheet, MessageDialog and PasswordDialog fill with ButtonParams
 * lists, and the last few methods forward to others under other names.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import static unnamed.DialogParts.*;
import static unnamed.DialogRestarts.*;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class Dialogs {

    /**
     * Static composition local holding a boolean, with ValueProvider(13) as its default factory.
     * FadeSection provides its expanded flag here, and the dialog wrappers read it as the first
     * argument of alertDialog or optionsDialog. Being static, a newly provided value recomposes
     * the whole provided subtree instead of tracking individual readers.
     */
    public static final ProvidableCompositionLocal BooleanLocal = CompositionLocalKt.staticCompositionLocalOf(new ValueProvider(13));
    /**
     * Static composition local holding a Function0, with ValueProvider(14) as its default factory.
     * FadeSection provides a remembered ScopeLambda built from its expanded State and its latch,
     * and the dialog wrappers forward whatever value is current into the dialog helpers unchanged.
     */
    public static final ProvidableCompositionLocal CallbackLocal = CompositionLocalKt.staticCompositionLocalOf(new ValueProvider(14));

    /**
     * Full-width primary-style button labelled with text, drawn by DelayKt.MagicButton with a
     * shape that reuses one 50f CornerValue for all four corners. Change bits take three per
     * parameter slot: for slot 0, 2 means same, 4 different and 6 static. Slot 2 and slot 4 are
     * fixed as static (384 and 24576), so they cannot block skipping.
     */
    public static final void ActionButton(String text, Function0 onClick, boolean enabled, Composer composer, int changed) {
        composer.startRestartGroup(1028412669);
        // The text slot is compared only when the caller left it uncertain, that is when (changed
        // & 6) == 0. onClick is compared by instance and enabled by value on every call, landing
        // in slot 1 (16/32) and slot 3 (1024/2048).
        int dirty = ((changed & 6) == 0 ? changed | (composer.changed(text) ? 4 : 2) : changed) | (composer.changedInstance(onClick) ? 32 : 16) | 384
                | (composer.changed(enabled) ? 2048 : 1024) | 24576;
        // 9363 selects the force bit plus the low state bit of slots 0 to 4. The body is skipped
        // only when each of those slots reads "same" (9362), the force bit is clear and the
        // composer allows skipping.
        if ((dirty & 9363) != 9362 || !composer.getSkipping()) {
            ShapeOptions cornerShape = CornerShape.Default;
            CornerValue cornerValue = new CornerValue(50.0f);
            ShapeOptions shapeOptions = new ShapeOptions(cornerValue, cornerValue, cornerValue, cornerValue);
            Modifier fillModifier = SizeModifiers.FILL_WIDTH;
            // The label lambda is wrapped under a fixed key, so its slot survives recompositions
            // while it still reads the latest text.
            Function2 composableLambda = VelocityResult.composableLambda(1784247170, new TextLambda(text, 1), composer);
            // dirty >> 3 & 14 moves onClick's slot (bits 4 to 6) into MagicButton's first slot.
            // For example, a changed onClick gives 32, which shifts to 4. The 48 marks the second
            // argument, the fill modifier, as static.
            DelayKt.MagicButton(onClick, fillModifier, enabled, ButtonStyle.Primary, null, shapeOptions, 0.0f, null, null, null, composableLambda, composer, dirty >> 3 & 14 | 48, 6, 976);
        } else {
            composer.skipToGroupEnd();
        }
        // A scope is returned only when the group can be restarted. It gets a lambda that
        // re-invokes this function with the original arguments and the caller's changed value, not
        // the computed dirty mask.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ToggleArgs(text, onClick, enabled, changed, 2));
        }
    }

    /**
     * Alert dialog with an optional title, body text and one button label, shown through
     * StateUtils.alertDialog. Bits of changed1 mark omitted arguments: 1 for title and 4 for
     * buttonLabel. onDismiss is never compared here, and when defaults are computed it is replaced
     * by onConfirm.
     */
    public static final void ConfirmDialog(String title, String text, String buttonLabel, Function0 onConfirm, Function0 onDismiss, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-116928477);
        int titleDefault = changed1 & 1;
        int dirty;
        if (titleDefault != 0) {
            // An omitted title is marked static (6), so the placeholder value it carries never
            // triggers recomposition.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(text) ? 32 : 16;
        }
        int labelDefault = changed1 & 4;
        String label = buttonLabel;
        if (labelDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.changed(buttonLabel) ? 256 : 128;
        }
        // 8192 writes "same" into slot 4 for onDismiss, so that slot cannot block skipping. The
        // skip test still needs slot 3's low bit, 1024, which only the caller's changed value can
        // supply.
        int withDismiss = dirty | 8192;
        Function0 dismiss;
        String resolvedTitle;
        if ((withDismiss & 9363) != 9362 || !composer.getSkipping()) {
            composer.startDefaults();
            int flags;
            // When the force bit of changed is set and the composer's defaults are still valid,
            // the defaults group is skipped and the passed arguments are used as they are,
            // including onDismiss.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // -57345 clears bits 13 to 15, which removes slot 4 from the mask passed on to
                // alertDialog.
                flags = withDismiss & -57345;
                dismiss = onDismiss;
            } else {
                if (titleDefault != 0) {
                    title = null;
                }
                // By default dismissing does the same as confirming.
                dismiss = onConfirm;
                // The label falls back to the fixed literal only when bit 4 of changed1 is set; an
                // explicitly passed null label is kept.
                label = labelDefault != 0 ? "知道了" : label;
                flags = withDismiss & -57345;
            }
            resolvedTitle = title;
            composer.endDefaults();
            // Both locals are read on each composition of the body, so a FadeSection ancestor
            // decides which boolean and callback the alert dialog receives.
            boolean booleanValue = (Boolean) composer.consume(BooleanLocal);
            Function0 contentSlot2 = (Function0) composer.consume(CallbackLocal);
            // Shifting by 3 moves each slot up by one place to match alertDialog's argument order,
            // where the boolean local holds slot 0. For example, a changed title's 4 becomes 32 in
            // slot 1, text moves to slot 2 (896) and the label to slot 3 (7168).
            int shifted = flags << 3;
            StateUtils.alertDialog(booleanValue, resolvedTitle, text, label, onConfirm, dismiss, null, null, null, contentSlot2, null, composer,
                    shifted & 7168 | (shifted & 112 | 1572864 | shifted & 896) | 24576);
        } else {
            composer.skipToGroupEnd();
            // On a skip, the restart lambda keeps the caller's title and onDismiss, so a later
            // restart resolves the defaults again from changed1.
            resolvedTitle = title;
            dismiss = onDismiss;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ConfirmArgs(resolvedTitle, text, label, onConfirm, dismiss, changed, changed1));
        }
    }

    /**
     * Variant of ConfirmDialog in which buttonLabel, onConfirm and onDismiss must be passed, and
     * label is forwarded as alertDialog's seventh argument. Only the title can be omitted; bit 1
     * of changed1 marks that, and the title then resolves to null.
     */
    public static final void ConfirmDialogWithLabel(String title, String text, String buttonLabel, String label, Function0 onConfirm, Function0 onDismiss, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(1293345776);
        int titleDefault = changed1 & 1;
        int dirty;
        if (titleDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(text) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(buttonLabel) ? 256 : 128;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changedInstance(onConfirm) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 131072 : 65536;
        }
        String resolvedTitle;
        // 74899 covers the force bit and slots 0, 1, 2, 4 and 5. Slot 3 is not computed here and
        // counts only through the caller's bits.
        if ((74899 & dirty) != 74898 || !composer.getSkipping()) {
            resolvedTitle = titleDefault != 0 ? null : title;
            // dirty << 3 & 8176 lifts title, text and buttonLabel from slots 0 to 2 into slots 1
            // to 3, after the boolean local. 57344 and 458752 keep onConfirm and onDismiss in
            // slots 4 and 5, which already match alertDialog. For example, a changed text sets 32,
            // which shifts to 256 in slot 2.
            StateUtils.alertDialog((Boolean) composer.consume(BooleanLocal), resolvedTitle, text, buttonLabel, onConfirm, onDismiss, label, null, null,
                    (Function0) composer.consume(CallbackLocal), null, composer,
                    dirty & 458752 | (dirty << 3 & 8176 | 57344 & dirty) | 1572864);
        } else {
            composer.skipToGroupEnd();
            resolvedTitle = title;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableAction(resolvedTitle, text, buttonLabel, label, onConfirm::invoke, onDismiss::invoke, changed, changed1));
        }
    }

    /**
     * Dialog with a single confirm button, built by OptionDialog over the caller's content. The
     * title is optional (bit 1 of changed1), onClose is replaced by onConfirm when bit 8 is set,
     * and the modifier is replaced by EmptyModifier when bit 64 is set. The resolved modifier goes
     * through ModifierUtils.decorate before OptionDialog receives it.
     */
    public static final void ConfirmSheet(String title, String confirmLabel, Function0 onConfirm, Function0 onClose, boolean enabled, Modifier modifier, Function2 content, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-1919460348);
        int titleDefault = changed1 & 1;
        int dirty;
        String resolvedTitle = title;
        if (titleDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(confirmLabel) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInstance(onConfirm) ? 256 : 128;
        }
        Function0 close = onClose;
        if ((changed & 3072) == 0) {
            // A defaulted onClose is recorded as "same" (1024) without any comparison, because its
            // value is about to be replaced.
            dirty |= (changed1 & 8) == 0 && composer.changedInstance(onClose) ? 2048 : 1024;
        }
        // 221184 marks slots 4 and 5 as static; a defaulted modifier also makes slot 6 static,
        // giving 1794048.
        int flags = 221184 | dirty;
        int modifierDefault = changed1 & 64;
        Modifier resolvedModifier = modifier;
        if (modifierDefault != 0) {
            flags = 1794048 | dirty;
        } else if ((changed & 1572864) == 0) {
            flags |= composer.changed(modifier) ? 1048576 : 524288;
        }
        if ((changed & 12582912) == 0) {
            flags |= composer.changedInstance(content) ? 8388608 : 4194304;
        }
        boolean z = true;
        // 4793491 covers the force bit and slots 0 to 7, and every one of them must read "same"
        // for the body to be skipped.
        if ((flags & 4793491) != 4793490 || !composer.getSkipping()) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((changed1 & 8) != 0) {
                    // -7169 clears bits 10 to 12, so once onClose has been defaulted its slot is
                    // not forwarded as if the caller had supplied it.
                    flags &= -7169;
                }
                z = enabled;
            } else {
                if (titleDefault != 0) {
                    resolvedTitle = null;
                }
                if ((changed1 & 8) != 0) {
                    flags &= -7169;
                    close = onConfirm;
                }
                if (modifierDefault != 0) {
                    resolvedModifier = EmptyModifier.INSTANCE;
                }
            }
            composer.endDefaults();
            Modifier dialogModifier = ModifierUtils.decorate(resolvedModifier);
            List listOf = Lists.listOfOne(new ButtonParams(confirmLabel, onConfirm, z, false, null, 16));
            // flags >> 6 moves slots down by two. onClose moves from slot 3 (bits 10 to 12) to
            // OptionDialog's slot 1 (112), and content moves from slot 7 to slot 5 (458752). flags
            // & 14 keeps the title in slot 0.
            int shifted = flags >> 6;
            // Passing 8 as changed1 sets OptionDialog's loading-default bit, so the false passed
            // here resolves to true inside OptionDialog.
            OptionDialog(resolvedTitle, close, listOf, false, dialogModifier, content, composer, shifted & 458752 | (flags & 14 | shifted & 112), 8);
        } else {
            composer.skipToGroupEnd();
            z = enabled;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda receives the resolved title, close callback and modifier along
            // with the original changed1, so defaulted entries are resolved again on restart.
            scope.updateScope(new SheetArgs(resolvedTitle, confirmLabel, onConfirm, close, z, resolvedModifier, content, changed, changed1));
        }
    }

    /**
     * Keeps content composed while expanded is true or while the remembered latch holds true, and
     * hands the content a boolean and a callback through the two static locals. When both are
     * false, nothing is emitted and only an empty replace group remains.
     */
    public static final void FadeSection(boolean expanded, Function2 content, Composer composer, int changed) {
        composer.startRestartGroup(1302022744);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(expanded) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            Object objLC = composer.rememberedValue();
            Object empty = EmptyMarker.VALUE;
            if (objLC == empty) {
                // The latch starts from the first expanded value and is created only once per
                // position. Later changes to expanded reach it only through FadeEffect or
                // ScopeLambda, both of which receive it.
                objLC = StateFactory.mutableOf(expanded);
                composer.updateRememberedValue(objLC);
            }
            MutableState mutableState = (MutableState) objLC;
            Boolean boxedExpanded = expanded;
            int expandedBits = dirty & 14;
            // The callback below receives this State holder rather than the raw flag, and it is
            // rebuilt only when composer.changed reports a different holder.
            State expandedState = StateFactory.rememberUpdated(boxedExpanded, composer);
            if (!expanded && !(Boolean) mutableState.getValue()) {
                // The two branches use distinct replace-group keys, which keeps their remembered
                // slots apart when the section switches between hidden and shown.
                composer.startReplaceGroup(710403402);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(710140088);
                // expandedBits == 4 means expanded's slot reads "different". In that case a new
                // FadeEffect is built over the current value and latch in place of the remembered
                // one.
                boolean zF = expandedBits == 4;
                Object objLC2 = composer.rememberedValue();
                if (zF || objLC2 == empty) {
                    objLC2 = new FadeEffect(expanded, mutableState, 0);
                    composer.updateRememberedValue(objLC2);
                }
                Objects2.sideEffect((Function0) objLC2, composer);
                ProvidedValue expandedEntry = BooleanLocal.provides(expanded);
                boolean zF2 = composer.changed(expandedState);
                Object objLC3 = composer.rememberedValue();
                if (zF2 || objLC3 == empty) {
                    objLC3 = new ScopeLambda(expandedState, mutableState, 0);
                    composer.updateRememberedValue(objLC3);
                }
                ProvidedValue[] entries = new ProvidedValue[2];
                entries[0] = expandedEntry;
                Function0 callback = (Function0) objLC3;
                entries[1] = CallbackLocal.provides(callback);
                // dirty & 112 forwards content's change slot to provideAll along with the two
                // provided values.
                ComposeUtils.provideAll(entries, content, composer, dirty & 112);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FadeArgs(expanded, content, changed, 0));
        }
    }

    /**
     * Setting row whose click action and trailing content both close over checked and
     * onTextChange, drawn by Objects2.settingRow. Bits of changed1 mark omitted arguments: 2 for
     * summary (null), 32 for enabled (true) and 64 for emphasized (false). checked and emphasized
     * are compared on every call, whatever the caller's bits say.
     */
    public static final void InputField(String text, String summary, boolean checked, Function1 onTextChange, Modifier modifier, boolean enabled, boolean emphasized, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(1518594039);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int summaryDefault = changed1 & 2;
        String resolvedSummary = summary;
        if (summaryDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.changed(summary) ? 32 : 16;
        }
        int withChecked = dirty | (composer.changed(checked) ? 256 : 128);
        if ((changed & 3072) == 0) {
            withChecked |= composer.changedInstance(onTextChange) ? 2048 : 1024;
        }
        // 24576 marks slot 4 as static; an omitted enabled also makes slot 5 static, giving
        // 221184.
        int withEnabled = withChecked | 24576;
        int enabledDefault = changed1 & 32;
        if (enabledDefault != 0) {
            withEnabled = 221184 | withChecked;
        } else if ((196608 & changed) == 0) {
            withEnabled |= composer.changed(enabled) ? 131072 : 65536;
        }
        int emphasizedDefault = changed1 & 64;
        int withEmphasized;
        if (emphasizedDefault != 0) {
            withEmphasized = withEnabled | 1572864;
        } else {
            withEmphasized = withEnabled | (composer.changed(emphasized) ? 1048576 : 524288);
        }
        // 12582912 marks slot 7 as static, and 4793491 then tests slots 0 to 7 together with the
        // force bit.
        int flags = withEmphasized | 12582912;
        Modifier resolvedModifier;
        if ((flags & 4793491) != 4793490 || !composer.getSkipping()) {
            if (summaryDefault != 0) {
                resolvedSummary = null;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (emphasizedDefault != 0) {
                emphasized = false;
            }
            // The value is 1 when onTextChange's slot reads "different" (2048 in bits 10 to 12) or
            // checked's slot reads 256. The click lambda is then rebuilt with the new pair;
            // otherwise the remembered one is reused.
            int changedInstance1 = ((flags & 7168) == 2048 ? 1 : 0) | ((flags & 896) != 256 ? 0 : 1);
            Object objLC = composer.rememberedValue();
            if (changedInstance1 != 0 || objLC == EmptyMarker.VALUE) {
                objLC = new ButtonLambda(onTextChange, checked, 0);
                composer.updateRememberedValue(objLC);
            }
            Function0 contentSlot = (Function0) objLC;
            // The trailing content is wrapped under a fixed key, so its slot persists while its
            // captured values follow each composition.
            Function2 $content = VelocityResult.composableLambda(-1998423418, new ButtonContentLambda(checked, onTextChange, enabled, emphasized), composer);
            Modifier root = EmptyModifier.INSTANCE;
            // In the first mask, flags & 14 keeps text in slot 0 and 48 marks the empty modifier
            // static. flags << 3 & 896 moves summary from slot 1 to slot 2, and flags << 6 &
            // 29360128 moves enabled from slot 5 to settingRow's slot 7. For example, a changed
            // enabled sets 131072, and shifting by 6 gives 8388608.
            Objects2.settingRow(text, root, resolvedSummary, null, 0, 0.0f, contentSlot, enabled, false, null, null, $content, emphasized, composer,
                    flags & 14 | 48 | flags << 3 & 896 | 29360128 & flags << 6, 24960 | 458752 & flags >> 3, 12088);
            resolvedModifier = root;
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new InputFieldArgs(text, resolvedSummary, checked, onTextChange, resolvedModifier, enabled, emphasized, changed, changed1));
        }
    }

    /**
     * Text field with an optional leading icon and an overlaid placeholder, emitted as layout
     * nodes: a column, a full-width box holding ModifierUtils.textField, and an inner box for the
     * placeholder. Defaults come from changed2: modifier 4, enabled 8, visible 32, textValue 64,
     * leadingIcon 128, placeholder 256, wrappedValue 1024, selected 8192, index 16384 and strength
     * 32768. Change bits for the later parameters continue in changed1.
     */
    public static final void ListItemCard(String text, Function1 onClick, Modifier modifier, boolean enabled, boolean visible, TextValue textValue, Function2 leadingIcon, Function2 placeholder, WrappedValue wrappedValue, ValueHolder valueHolder, PaintValue paintValue, boolean selected, int index, float strength, Composer composer, int changed, int changed1, int changed2) {
        composer.startRestartGroup(1581757692);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = changed2 & 4;
        Modifier resolvedModifier = modifier;
        if (modifierDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        int enabledDefault = changed2 & 8;
        if (enabledDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        int flags = dirty | 24576;
        int visibleDefault = changed2 & 32;
        if (visibleDefault != 0) {
            flags = 221184 | dirty;
        } else if ((196608 & changed) == 0) {
            flags |= composer.changed(visible) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            // textValue is compared only when it is not defaulted; a defaulted one is recorded as
            // "same" (524288).
            flags |= (changed2 & 64) == 0 && composer.changed(textValue) ? 1048576 : 524288;
        }
        int leadingDefault = changed2 & 128;
        Function2 resolvedLeading;
        if (leadingDefault != 0) {
            flags |= 12582912;
            resolvedLeading = leadingIcon;
        } else {
            resolvedLeading = leadingIcon;
            if ((changed & 12582912) == 0) {
                flags |= composer.changedInstance(leadingIcon) ? 8388608 : 4194304;
            }
        }
        int placeholderDefault = changed2 & 256;
        if (placeholderDefault != 0) {
            flags |= 100663296;
        } else if ((changed & 100663296) == 0) {
            flags |= composer.changedInstance(placeholder) ? 67108864 : 33554432;
        }
        // 805306368 marks slot 9 of the first mask as static.
        flags |= 805306368;
        int wrappedDefault = changed2 & 1024;
        int dirty1;
        if (wrappedDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(wrappedValue) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // 432 marks slots 1 and 2 of the second mask as static; an omitted selected also makes
        // slot 3 static, giving 3504.
        int withPaint = dirty1 | 432;
        int selectedDefault = changed2 & 8192;
        int flags1;
        if (selectedDefault != 0) {
            flags1 = dirty1 | 3504;
        } else {
            flags1 = (changed1 & 3072) == 0 ? withPaint | (composer.changed(selected) ? 2048 : 1024) : withPaint;
        }
        int indexDefault = changed2 & 16384;
        if (indexDefault != 0) {
            flags1 |= 24576;
        } else if ((changed1 & 24576) == 0) {
            flags1 |= composer.changed(index) ? 16384 : 8192;
        }
        TextValue textValue2;
        PaintValue paintValue2;
        ValueHolder valueHolder2;
        WrappedValue wrappedValue2;
        Function2 resolvedPlaceholder;
        // Skipping needs every tracked slot of both masks to read "same". 306783379 covers the
        // force bit and ten slots of the first mask, and 9363 covers five slots of the second.
        if ((flags & 306783379) != 306783378 || (flags1 & 9363) != 9362 || !composer.getSkipping()) {
            composer.startDefaults();
            Modifier root = EmptyModifier.INSTANCE;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedPlaceholder = placeholder;
                valueHolder2 = valueHolder;
                paintValue2 = paintValue;
                // -3670017 clears bits 19 to 21, which drops textValue's slot when the default
                // style is in use.
                flags = (changed2 & 64) != 0 ? flags & -3670017 : flags;
                textValue2 = textValue;
                wrappedValue2 = wrappedValue;
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = root;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (visibleDefault != 0) {
                    visible = false;
                }
                if ((changed2 & 64) != 0) {
                    // An omitted textValue takes the body style from the current typography theme.
                    textValue2 = composer.consume(Theme.TYPOGRAPHY).body;
                    flags &= -3670017;
                } else {
                    textValue2 = textValue;
                }
                // placeholder resolves to null unless it was passed, and a null placeholder turns
                // off the overlay below.
                resolvedPlaceholder = null;
                if (leadingDefault != 0) {
                    resolvedLeading = null;
                }
                if (placeholderDefault == 0) {
                    resolvedPlaceholder = placeholder;
                }
                if (wrappedDefault != 0) {
                    wrappedValue2 = WrappedValue.DEFAULT;
                } else {
                    wrappedValue2 = wrappedValue;
                }
                paintValue2 = PaintDefaults.NONE;
                if (selectedDefault != 0) {
                    selected = false;
                }
                // An omitted index resolves to 1.
                index = indexDefault != 0 ? 1 : index;
                int strengthDefault = changed2 & 32768;
                valueHolder2 = ValueHolder.DEFAULT;
                if (strengthDefault != 0) {
                    strength = 0.0f;
                }
            }
            composer.endDefaults();
            // Column holding the optional leading icon and the field box.
            MeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(VelocityResult.TOP_ARRANGEMENT, LayoutConstants.ALIGN_START, composer, 0);
            // The compound key hash and the local map are read before the node opens, and the
            // modifier is materialized against the composer. A node is created only while
            // inserting; otherwise useNode reuses the node already in place.
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ModifierUtils.materialize(composer, resolvedModifier);
            // Each startReusableNode here is balanced by an endNode below, closed in reverse
            // order: the placeholder box first, then the field box, then the column.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            Function2 setPolicy = LayoutConstants.SET_MEASURE_POLICY;
            MathUtils.set(setPolicy, composer, columnPolicy);
            Function2 setLocals = LayoutConstants.SET_LOCALS;
            MathUtils.set(setLocals, composer, locals);
            Integer integer = hashCode;
            Function2 setHash = LayoutConstants.SET_HASH;
            MathUtils.set(setHash, composer, integer);
            MathUtils.applyPending(composer);
            Function2 setModifier = LayoutConstants.SET_MODIFIER;
            MathUtils.set(setModifier, composer, columnModifier);
            if (resolvedLeading != null) {
                composer.startReplaceGroup(-395511287);
                ColorLocal contentColor = ContentParts.CONTENT_COLOR;
                long j;
                // A selected field tints the leading icon with the theme's error color; otherwise
                // the icon gets onSurfaceVariant. Each choice sits in its own replace group.
                if (selected) {
                    composer.startReplaceGroup(1788360402);
                    j = composer.consume(Theme.COLORS).error;
                } else {
                    composer.startReplaceGroup(1788361553);
                    j = composer.consume(Theme.COLORS).onSurfaceVariant;
                }
                composer.endReplaceGroup();
                // The tint reaches the leading icon through ContentParts.CONTENT_COLOR, and a
                // spacer of width 4 follows the icon before the field box.
                ComposeUtils.provideOne(contentColor.provides(new ColorValue(j)), resolvedLeading, composer, 56);
                Spacers.spacer(composer, SizeModifiers.width(root, 4.0f));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-395216260);
                composer.endReplaceGroup();
            }
            Modifier fillModifier = SizeModifiers.FILL_WIDTH;
            MeasurePolicy boxPolicy = BoxPolicies.boxPolicy(LayoutConstants.ALIGN_TOP_START, false);
            int hashCode1 = composer.getCompoundKeyHash();
            CompositionLocalMap locals1 = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(composer, fillModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            MathUtils.set(setPolicy, composer, boxPolicy);
            MathUtils.set(setLocals, composer, locals1);
            NodeHelpers.setCompositeHash(hashCode1, composer, setHash, composer);
            MathUtils.set(setModifier, composer, boxModifier);
            LayoutConstants boxScope = LayoutConstants.BOX_SCOPE;
            int shifted = flags << 6;
            int shiftedDown = flags >> 18;
            // flags & 14 and flags & 112 pass text and onClick in their own slots, and 384 marks
            // the fill modifier static. The remaining shifts move the caller's slots into
            // textField's positions.
            ModifierUtils.textField(text, onClick, fillModifier, null, visible, enabled, index, textValue2, wrappedValue2, valueHolder2, paintValue2, composer,
                    flags & 14 | 384 | flags & 112 | flags >> 3 & 57344 | 458752 & shifted | 3670016 & shifted
                    | flags1 << 9 & 29360128 | shifted & 234881024 | flags1 << 27 & 1879048192, flags1 >> 3 & 126 | shiftedDown & 7168);
            // The placeholder box is emitted only while text is empty and the placeholder resolved
            // to non-null. It is aligned in the box scope, padded by 14 and 10, and uses the
            // center-end box alignment for its child.
            if (text.length() == 0 && resolvedPlaceholder != null) {
                composer.startReplaceGroup(-80992992);
                Modifier modifierQ = StateUtils.padding(boxScope.alignedModifier(), 14.0f, 10.0f);
                MeasurePolicy placeholderPolicy = BoxPolicies.boxPolicy(LayoutConstants.ALIGN_CENTER_END, false);
                int hashCode2 = composer.getCompoundKeyHash();
                CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
                Modifier placeholderModifier = ModifierUtils.materialize(composer, modifierQ);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ComposeUiNode.Companion.getConstructor());
                } else {
                    composer.useNode();
                }
                MathUtils.set(setPolicy, composer, placeholderPolicy);
                MathUtils.set(setLocals, composer, locals2);
                NodeHelpers.setCompositeHash(hashCode2, composer, setHash, composer);
                MathUtils.set(setModifier, composer, placeholderModifier);
                ContentParts.placeholder(textValue2, resolvedPlaceholder, composer, shiftedDown & 14 | flags >> 21 & 112);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-80499038);
                composer.endReplaceGroup();
            }
            composer.endNode();
            composer.endNode();
        } else {
            // When the body is skipped, the restart arguments keep the caller's values for the
            // parameters that the defaults branch would have replaced.
            composer.skipToGroupEnd();
            textValue2 = textValue;
            resolvedPlaceholder = placeholder;
            valueHolder2 = valueHolder;
            paintValue2 = paintValue;
            wrappedValue2 = wrappedValue;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ListItemArgs(text, onClick, resolvedModifier, enabled, visible, textValue2, resolvedLeading, resolvedPlaceholder, wrappedValue2, valueHolder2, paintValue2, selected, index, strength, changed, changed1, changed2));
        }
    }

    /**
     * Header with a clipped, clickable area of size 48 that runs onLogoClick with ripple feedback
     * and holds rightSideContent in a centered box. rightSideVisible defaults to true (bit 4 of
     * changed1) and is passed to clickable in its fourth position.
     */
    public static final void LogoHeader(Function0 onLogoClick, Modifier modifier, boolean rightSideVisible, Function2 rightSideContent, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-2086240621);
        // onLogoClick is compared by instance on every call, and 48 marks the modifier slot as
        // static.
        int dirty = changed | (composer.changedInstance(onLogoClick) ? 4 : 2);
        int withModifier = dirty | 48;
        int visibleDefault = changed1 & 4;
        int flags;
        if (visibleDefault != 0) {
            flags = dirty | 432;
        } else {
            flags = withModifier | (composer.changed(rightSideVisible) ? 256 : 128);
        }
        Modifier resolvedModifier;
        if ((flags & 1171) != 1170 || !composer.getSkipping()) {
            if (visibleDefault != 0) {
                rightSideVisible = true;
            }
            // The interaction source is remembered once per position, so the ripple keeps its
            // interaction state across recompositions.
            Object objLC = composer.rememberedValue();
            if (objLC == EmptyMarker.VALUE) {
                objLC = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(objLC);
            }
            MutableInteractionSource animIn = (MutableInteractionSource) objLC;
            Modifier root = EmptyModifier.INSTANCE;
            Modifier animated = Objects2.clickable(
                    ComposeUtils.clip(SizeModifiers.size(root, 48.0f), CornerShape.Default),
                    animIn,
                    ExceptionResult.ripple(0L, composer, 1),
                    rightSideVisible,
                    null,
                    onLogoClick,
                    24
            );
            // Box node centering the content.
            MeasurePolicy boxPolicy = BoxPolicies.boxPolicy(LayoutConstants.ALIGN_CENTER, false);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier nodeModifier = ModifierUtils.materialize(composer, animated);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            MathUtils.set(LayoutConstants.SET_MEASURE_POLICY, composer, boxPolicy);
            MathUtils.set(LayoutConstants.SET_LOCALS, composer, locals);
            Integer integer = hashCode;
            MathUtils.set(LayoutConstants.SET_HASH, composer, integer);
            MathUtils.applyPending(composer);
            MathUtils.set(LayoutConstants.SET_MODIFIER, composer, nodeModifier);

            // The content runs inside the box node, with changed set to 6 to mark its first slot
            // as static.
            rightSideContent.invoke(composer, 6);

            composer.endNode();
            resolvedModifier = root;
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LogoArgs(onLogoClick, resolvedModifier, rightSideVisible, rightSideContent, changed, changed1));
        }
    }

    /**
     * Dialog whose confirm button unlocks after a countdown, shown through OptionDialog under a
     * fixed title literal. The first button shows text and calls onDismiss, and the second calls
     * onConfirm once the counter reaches 0.
     */
    public static final void MessageDialog(String text, Function0 onConfirm, Function0 onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(857549972);
        // onConfirm and onDismiss are compared into slots 5 and 6; the other slots counted by
        // 599187 come only from the caller's changed value.
        int dirty = changed | (composer.changedInstance(onConfirm) ? 131072 : 65536) | (composer.changedInstance(onDismiss) ? 1048576 : 524288);
        if ((599187 & dirty) != 599186 || !composer.getSkipping()) {
            Object objLC = composer.rememberedValue();
            Object empty = EmptyMarker.VALUE;
            if (objLC == empty) {
                // The counter starts at 5 and is created once per dialog position, so
                // recompositions do not reset it.
                objLC = new CounterState(5);
                composer.updateRememberedValue(objLC);
            }
            CounterState observableState = (CounterState) objLC;

            Object objLC2 = composer.rememberedValue();
            if (objLC2 == empty) {
                // The countdown block is remembered once and handed to Objects2.launchedEffect
                // with UnitValue.INSTANCE as its key. Since that key never changes, recomposition
                // does not rebuild it.
                objLC2 = new TimeoutBlock(observableState, null, 1);
                composer.updateRememberedValue(objLC2);
            }
            Objects2.launchedEffect((Function2) objLC2, composer, UnitValue.INSTANCE);

            ButtonParams dismissButton = new ButtonParams(text, onDismiss, false, false, null, 28);
            // The confirm button stays disabled while the countdown runs.
            String confirmLabel = observableState.getCount() > 0 ? "确定（" + observableState.getCount() + "）" : "确定";
            boolean confirmEnabled = observableState.getCount() == 0;
            List listOf = Lists.listOfArray(new ButtonParams[]{dismissButton, new ButtonParams(confirmLabel, onConfirm, confirmEnabled, false, null, 24)});

            Object objLC3 = composer.rememberedValue();
            if (objLC3 == empty) {
                // A remembered ValueProvider(12) is handed to OptionDialog as its dismiss
                // callback, so onDismiss is reached only through the first button.
                objLC3 = new ValueProvider(12);
                composer.updateRememberedValue(objLC3);
            }

            // 199734 marks slots 0, 1, 3 and 5 as static. changed1 of 16 defaults the modifier to
            // EmptyModifier, while loading stays false.
            OptionDialog("注意", (Function0) objLC3, listOf, false, null, VelocityResult.composableLambda(-2070338493, new ColumnLambda(9), composer), composer, 199734, 16);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MessageArgs((Object) text, (Object) onConfirm, (Object) onDismiss, changed, 6));
        }
    }

    /**
     * Shared options dialog: reads the two static locals and hands title, dismiss callback,
     * modifier, button list and caller content to StateUtils.optionsDialog. loading fills both
     * leading fields of DialogOptions, the same positions UpdateDialog fills with !mandatory. Bit
     * 8 of changed1 sets loading to true, and bit 16 defaults the modifier.
     */
    public static final void OptionDialog(String title, Function0 onDismiss, List options, boolean loading, Modifier modifier, Function2 columnContent, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-861265752);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // Bit 512 is the caller's "unstable" flag for the options slot: when it is clear the
            // list is compared with equals, and when it is set the list is compared by identity.
            dirty |= ((changed & 512) == 0 ? composer.changed(options) : composer.changedInstance(options)) ? 256 : 128;
        }
        int loadingDefault = changed1 & 8;
        if (loadingDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.changed(loading) ? 2048 : 1024;
        }
        int modifierDefault = changed1 & 16;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.changedInstance(columnContent) ? 131072 : 65536;
        }
        if ((74899 & dirty) != 74898 || !composer.getSkipping()) {
            if (loadingDefault != 0) {
                loading = true;
            }
            if (modifierDefault != 0) {
                modifier2 = EmptyModifier.INSTANCE;
            }
            boolean booleanValue = (Boolean) composer.consume(BooleanLocal);
            Function0 contentSlot = (Function0) composer.consume(CallbackLocal);
            // The masks map each slot to optionsDialog's order. dirty & 112 keeps onDismiss in
            // slot 1, dirty >> 6 & 896 moves the modifier from slot 4 to slot 2, dirty << 9 & 7168
            // moves the title from slot 0 to slot 3, and dirty << 15 & 29360128 moves options from
            // slot 2 to slot 7. For example, a changed title sets 4, and shifting by 9 gives 2048
            // in slot 3.
            StateUtils.optionsDialog(booleanValue, onDismiss, modifier2, title, null, new DialogOptions(loading, loading, false), contentSlot, options,
                    VelocityResult.composableLambda(849049274, new ContentLambda2(columnContent, 1), composer), composer,
                    dirty & 112 | 100663296 | dirty >> 6 & 896 | dirty << 9 & 7168 | dirty << 15 & 29360128, 16);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ListDialogArgs(title, onDismiss, options, loading, modifier2, columnContent, changed, changed1));
        }
    }

    /**
     * Dialog with a remembered text state, shown through OptionDialog under a fixed title literal.
     * The first button calls onDismiss, and the second runs a VerifyAction over onCopy and that
     * state. PasswordLambda receives the same state and confirmEnabled for the dialog body.
     */
    public static final void PasswordDialog(Function0 onDismiss, Function1 onCopy, boolean confirmEnabled, Composer composer, int changed) {
        composer.startRestartGroup(-44525955);
        int dirty = changed | (composer.changedInstance(onDismiss) ? 4 : 2) | (composer.changedInstance(onCopy) ? 32 : 16) | (composer.changed(confirmEnabled) ? 256 : 128);
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            Object objLC = composer.rememberedValue();
            Object empty = EmptyMarker.VALUE;
            if (objLC == empty) {
                // The text state starts empty once per dialog position and outlives
                // recompositions, so the body and the verify action share one value.
                objLC = StateFactory.mutableOf("");
                composer.updateRememberedValue(objLC);
            }
            MutableState mutableState = (MutableState) objLC;

            Modifier modifierA = ModifierUtils.decorate(EmptyModifier.INSTANCE);

            ButtonParams viewButton = new ButtonParams("查看口令", onDismiss, false, false, null, 28);
            // A value of 32 in onCopy's slot means it changed, which rebuilds the verify action;
            // otherwise the remembered action, with its state reference, is reused.
            boolean copyChanged = (dirty & 112) == 32;
            Object objLC1 = composer.rememberedValue();
            if (copyChanged || objLC1 == empty) {
                objLC1 = new VerifyAction(4, onCopy, mutableState);
                composer.updateRememberedValue(objLC1);
            }
            ButtonParams[] buttons = new ButtonParams[2];
            Function0 verify = (Function0) objLC1;
            ButtonParams verifyButton = new ButtonParams("核对口令", verify, false, confirmEnabled, null, 20);
            buttons[0] = viewButton;
            buttons[1] = verifyButton;
            List listOf = Lists.listOfArray(buttons);

            Object objLC2 = composer.rememberedValue();
            if (objLC2 == empty) {
                objLC2 = new ValueProvider(12);
                composer.updateRememberedValue(objLC2);
            }

            // 196662 marks slots 0, 1 and 5 as static. changed1 of 8 sets the loading-default bit,
            // so OptionDialog resolves loading to true.
            OptionDialog("加入内测体验", (Function0) objLC2, listOf, false, modifierA, VelocityResult.composableLambda(425982892, new PasswordLambda(mutableState, confirmEnabled), composer), composer, 196662, 8);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PasswordArgs(onDismiss, onCopy, confirmEnabled, changed));
        }
    }

    /**
     * Box drawn by ContentParts.roundedBox, where selected chooses 14 or 0 for the two float
     * arguments after the first. Bit 1 of changed1 defaults the modifier to EmptyModifier, and bit
     * 2 defaults selected to true.
     */
    public static final void RoundedBox(Modifier modifier, boolean selected, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(20983256);
        int modifierDefault = changed1 & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        int selectedDefault = changed1 & 2;
        if (selectedDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composer.changed(selected) ? 32 : 16;
        }
        Modifier modifier2;
        if ((dirty & 19) != 18 || !composer.getSkipping()) {
            if (modifierDefault != 0) {
                modifier2 = EmptyModifier.INSTANCE;
            } else {
                modifier2 = modifier;
            }
            if (selectedDefault != 0) {
                selected = true;
            }
            // dirty & 14 forwards the modifier's slot, and the trailing 6 is passed as
            // roundedBox's second mask.
            ContentParts.roundedBox(modifier2, 0.0f, 0L, selected ? 14.0f : 0.0f, selected ? 14.0f : 0.0f, composer, dirty & 14, 6);
        } else {
            composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RoundedArgs(modifier2, selected, changed, changed1));
        }
    }

    /**
     * Draws a canvas of size 20 whose draw lambda is built from the color colorFor returns for
     * ColorRole.SUCCESS.
     */
    public static final void SuccessText(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(2037108230);
        int dirty = changed | 48;
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            composer.startReplaceGroup(-396403236);
            composer.endReplaceGroup();
            long jColorFor = colorFor(ColorRole.SUCCESS, composer);
            Modifier root = EmptyModifier.INSTANCE;
            Modifier keepAlive = SizeModifiers.size(root, 20.0f);
            // That color comes from Theme.COLORS, so the draw lambda is rebuilt only when the
            // resolved color differs from the remembered one.
            boolean zE = composer.changed(jColorFor);
            Object objLC = composer.rememberedValue();
            if (zE || objLC == EmptyMarker.VALUE) {
                objLC = new SuccessArgs(jColorFor);
                composer.updateRememberedValue(objLC);
            }
            TimerHelper.drawCanvas(keepAlive, (Function1) objLC, composer, 0);
            modifier = root;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SuccessArgsHolder(modifier, changed, 0));
        }
    }

    /**
     * Scaffold whose bar state, title, back action, actions and content go into a ScaffoldContent
     * body, while the bottom bar, floating button and container color go to ComposeUtils.scaffold.
     * Bit 4 of changed1 defaults onBack to null, and bit 8 defaults actions to
     * ModifierUtils.DEFAULT_ACTIONS.
     */
    public static final void TitledScaffold(String title, Modifier modifier, Function0 onBack, Function3 actions, Function2 bottomBar, Function2 floatingButton, long containerColor, Function2 content, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-49888034);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int withModifier = dirty | 48;
        int backDefault = changed1 & 4;
        Function0 resolvedBack = onBack;
        if (backDefault != 0) {
            withModifier = dirty | 432;
        } else if ((changed & 384) == 0) {
            withModifier |= composer.changedInstance(onBack) ? 256 : 128;
        }
        int actionsDefault = changed1 & 8;
        Function3 resolvedActions = actions;
        if (actionsDefault != 0) {
            withModifier |= 3072;
        } else if ((changed & 3072) == 0) {
            withModifier |= composer.changedInstance(actions) ? 2048 : 1024;
        }
        // 221184 marks slots 4 and 5 as static. When the caller left slot 6 uncertain, 745472 also
        // writes "same" (524288) into that slot.
        int flags = 221184 | withModifier;
        if ((1572864 & changed) == 0) {
            flags = 745472 | withModifier;
        }
        if ((12582912 & changed) == 0) {
            flags |= composer.changedInstance(content) ? 8388608 : 4194304;
        }
        Function2 resolvedFloating;
        Function2 resolvedBottom;
        Modifier resolvedModifier;
        if ((4793491 & flags) != 4793490 || !composer.getSkipping()) {
            composer.startDefaults();
            int defaultsFlags;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedFloating = floatingButton;
                // -3670017 clears slot 6 (bits 19 to 21) before the mask is forwarded.
                defaultsFlags = flags & -3670017;
                resolvedModifier = modifier;
                resolvedBottom = bottomBar;
            } else {
                resolvedBack = backDefault != 0 ? null : resolvedBack;
                resolvedActions = actionsDefault != 0 ? ModifierUtils.DEFAULT_ACTIONS : resolvedActions;
                resolvedBottom = ModifierUtils.DEFAULT_BOTTOM_BAR;
                resolvedFloating = ModifierUtils.DEFAULT_FLOATING_BUTTON;
                containerColor = composer.consume(Theme.COLORS).background;
                resolvedModifier = EmptyModifier.INSTANCE;
                defaultsFlags = flags & -3670017;
            }
            composer.endDefaults();
            boolean colorChanged = composer.changed(containerColor);
            Object objLC = composer.rememberedValue();
            if (colorChanged || objLC == EmptyMarker.VALUE) {
                // The bar state is built from a SuccessArgs lambda remembered per container color,
                // so a new color gives rememberBarState a new lambda.
                objLC = new SuccessArgs(2, containerColor);
                composer.updateRememberedValue(objLC);
            }
            BarState barState = TimerHelper.rememberBarState((Function1) objLC, composer, 1);
            WeakHashMap cache = InsetsCache.CACHE;
            InsetSide topInsets = Insets.current(composer).statusBars;
            ProvidableCompositionLocal densityLocal = Locals.DENSITY;
            Density density = (Density) composer.consume(densityLocal);
            // The status-bar top inset is converted with SizeModifiers.toDp under the current
            // density. For example, a 24 inset gives 24 + 56 + 12 = 92 of top content padding
            // below.
            float topDp = SizeModifiers.toDp(density, topInsets.top(density));
            InsetSide bottomInsets = Insets.current(composer).navigationBars;
            Density density1 = (Density) composer.consume(densityLocal);
            // Content padding: top inset plus bar height, bottom inset.
            Padding padding = StateUtils.paddingValues(topDp + 56.0f + 12.0f, SizeModifiers.toDp(density1, bottomInsets.bottom(density1)), 5);
            Function2 body = VelocityResult.composableLambda(1575403022, new ScaffoldContent(barState, title, resolvedBack, resolvedActions, content, padding, 0), composer);
            int shifted = defaultsFlags >> 6;
            // defaultsFlags >> 3 & 14 moves the modifier from slot 1 to scaffold's slot 0. After
            // shifting by 6, bottomBar moves from slot 4 to slot 2 (896) and floatingButton from
            // slot 5 to slot 3 (7168). 196608 marks the body slot as static.
            ComposeUtils.scaffold(resolvedModifier, null, resolvedBottom, resolvedFloating, containerColor, body, composer,
                    defaultsFlags >> 3 & 14 | 196608 | shifted & 896 | shifted & 7168);
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedFloating = floatingButton;
            resolvedBottom = bottomBar;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScaffoldArgs(title, resolvedModifier, resolvedBack, resolvedActions, resolvedBottom, resolvedFloating, containerColor, content, changed, changed1));
        }
    }

    /** TitledScaffold under the name UpdateScreenContent calls it (its content takes the scaffold's padding). */
    public static void TitleBar(String title, Modifier modifier, Function0 onBack, Function3 actions, Function2 bottomBar, Function2 floatingButton, long containerColor, Function2 content, Composer composer, int changed, int changed1) {
        TitledScaffold(title, modifier, onBack, actions, bottomBar, floatingButton, containerColor, content, composer, changed, changed1);
    }

    /**
     * Update dialog showing the app icon, version and cleaned notes through optionsDialog, with an
     * update button and, unless the update is mandatory, a later button. onLater is replaced by
     * onUpdate when bit 16 of changed1 is set.
     */
    public static final void UpdateDialog(String version, String notes, boolean mandatory, Function0 onUpdate, Function0 onLater, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(1552983711);
        // version, notes and onUpdate are compared on every call; mandatory is not compared here.
        int dirty = changed | (composer.changed(version) ? 4 : 2);
        String str2 = notes;
        dirty |= composer.changed(notes) ? 32 : 16;
        Function0 update = onUpdate;
        dirty |= composer.changedInstance(onUpdate) ? 2048 : 1024;
        int laterBits;
        Function0 later;
        if ((changed1 & 16) == 0) {
            later = onLater;
            if (composer.changedInstance(onLater)) {
                laterBits = 16384;
            } else {
                laterBits = 8192;
            }
        } else {
            later = onLater;
            laterBits = 8192;
        }
        int flags = dirty | laterBits;
        if ((flags & 9363) != 9362 || !composer.getSkipping()) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((changed1 & 16) != 0) {
                    flags &= -57345;
                }
            } else if ((changed1 & 16) != 0) {
                flags &= -57345;
                later = update;
            }
            composer.endDefaults();
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ColorPalette colors = composer.consume(Theme.COLORS);
            TextStyles textStyles = composer.consume(Theme.TYPOGRAPHY);
            boolean contextChanged = composer.changed(context);
            Object objLC = composer.rememberedValue();
            Object empty = EmptyMarker.VALUE;
            // The icon is looked up again only when the context differs from the remembered one.
            if (contextChanged || objLC == empty) {
                Object applicationIcon;
                try {
                    applicationIcon = context.getPackageManager().getApplicationIcon(context.getPackageName());
                } catch (Throwable th) {
                    // Any Throwable from the lookup is wrapped in Failure, which the next step
                    // maps to a null Drawable, so the body receives null instead of the exception.
                    applicationIcon = new Failure(th);
                }
                objLC = (Drawable) (applicationIcon instanceof Failure ? null : applicationIcon);
                composer.updateRememberedValue(objLC);
            }
            Drawable drawable = (Drawable) objLC;

            // The value is 1 when version's slot reads 4 or notes' slot reads 32. The notes are
            // then cleaned again; otherwise the remembered text is reused.
            int textChanged = ((flags & 14) == 4 ? 1 : 0) | ((flags & 112) == 32 ? 1 : 0);
            Object thisL$0 = composer.rememberedValue();
            if (textChanged != 0 || thisL$0 == empty) {
                List listJ = TextOps.lines(notes);
                String firstLine = (String) ListOps.firstOrNull(listJ);
                String trimmed;
                String compact;
                // The first line is trimmed and stripped of all spaces before the comparison, so
                // spacing differences inside that line still match.
                if (firstLine != null && (trimmed = TextOps.trim(firstLine).toString()) != null) {
                    compact = TextReplace.replace(trimmed, " ", "");
                } else {
                    compact = null;
                }
                // Drops a leading header line naming the app and version, plus the blank lines after it.
                if (Objects2.areEqual(compact, "\u661f\u8000\u5de5\u5177\u7bb1".concat(version))) {
                    Iterable rest = ListOps.dropFirst(listJ);
                    ArrayList kept = new ArrayList<>();
                    // Once the first non-blank line after the header is kept, every following line
                    // is kept too, blank or not. For example, the lines header, "", "", "a", "",
                    // "b" give "a\n\nb".
                    int started = 0;
                    for (Object line : rest) {
                        if (started != 0) {
                            kept.add(line);
                            continue;
                        }
                        if (!TextOps.isBlank((String) line)) {
                            kept.add(line);
                            started = 1;
                        }
                    }
                    thisL$0 = ListOps.joinToString(kept, "\n", null, null, null, 62);
                } else {
                    // When the first line does not match, the notes are shown unchanged.
                    thisL$0 = str2;
                }
                composer.updateRememberedValue(thisL$0);
            }
            String bodyText = (String) thisL$0;

            boolean booleanValue = (Boolean) composer.consume(BooleanLocal);
            Function0 contentSlot2 = (Function0) composer.consume(CallbackLocal);
            Function0 dismiss;
            // A mandatory update gets a remembered ValueProvider(12) as its dismiss callback and
            // no later button; otherwise both the dismiss callback and the later button call
            // later.
            if (mandatory) {
                composer.startReplaceGroup(-449071359);
                Object objLC2 = composer.rememberedValue();
                if (objLC2 == empty) {
                    objLC2 = new ValueProvider(12);
                    composer.updateRememberedValue(objLC2);
                }
                dismiss = (Function0) objLC2;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2063724104);
                composer.endReplaceGroup();
                dismiss = later;
            }
            boolean dismissible;
            // Both leading DialogOptions fields are !mandatory, and listOfNonNull drops the null
            // entry, so a mandatory dialog shows only the update button. changed of 100663296
            // marks slot 8 as static, and changed1 of 28 sets bits 4, 8 and 16.
            StateUtils.optionsDialog(booleanValue, dismiss, null, null, null, new DialogOptions(dismissible = !mandatory, dismissible, false), contentSlot2,
                    ArrayHelpers.listOfNonNull(new ButtonParams[]{mandatory ? null : new ButtonParams("下次再说", later, false, false, null, 28),
                            new ButtonParams("立即更新", onUpdate, false, false, ButtonKind.Emphasized, 12)}),
                    VelocityResult.composableLambda(1900306609, new ScreenContent(textStyles, colors, drawable, version, bodyText, 1), composer), composer, 100663296, 28);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new UpdateArgs(version, notes, mandatory, onUpdate, later, changed, changed1));
        }
    }

    /**
     * Maps a ColorRole ordinal to a theme color: 0 is info, 1 error, 2 warning, 3 primary and 4
     * success. Any other ordinal calls Errors.noMatch and then returns 0. Each branch has its own
     * replace-group key, which keeps the slot table aligned when the role changes.
     */
    public static final long colorFor(ColorRole role, Composer composer) {
        int ordinal = role.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            composer.startReplaceGroup(1475279008);
                            long color = composer.consume(Theme.COLORS).success;
                            composer.endReplaceGroup();
                            return color;
                        }
                        composer.startReplaceGroup(1475269865);
                        composer.endReplaceGroup();
                        Errors.noMatch();
                        return 0L;
                    }
                    composer.startReplaceGroup(1475277242);
                    long color = composer.consume(Theme.COLORS).primary;
                    composer.endReplaceGroup();
                    return color;
                }
                composer.startReplaceGroup(1475273536);
                long color = composer.consume(Theme.COLORS).warning;
                composer.endReplaceGroup();
                return color;
            }
            composer.startReplaceGroup(1475275423);
            long color = composer.consume(Theme.COLORS).error;
            composer.endReplaceGroup();
            return color;
        }
        composer.startReplaceGroup(1475271584);
        long color = composer.consume(Theme.COLORS).info;
        composer.endReplaceGroup();
        return color;
    }

    /**
     * Draws a line in ColorValue.DEFAULT_COLOR with the given strokeWidth between two points given
     * as fractions of width and height. For example, width 100 and height 50 with start (0.2, 0.5)
     * and end (1, 0) give the points (20, 25) and (100, 0).
     */
    public static final void drawScaledLine(DrawTarget target, float width, float height, float strokeWidth, float startX, float startY, float endX, float endY) {
        // Each offset packs the raw float bits of x in the high and y in the low half of a long.
        target.drawLine(ColorValue.DEFAULT_COLOR,
                (long) Float.floatToRawIntBits(width * startX) << 32 | Float.floatToRawIntBits(height * startY) & 0xffffffffL,
                (long) Float.floatToRawIntBits(width * endX) << 32 | Float.floatToRawIntBits(height * endY) & 0xffffffffL, strokeWidth);
    }

    /** colorFor under the name ComposeUtils.StatusBanner calls it. */
    public static long roleColor(ColorRole role, Composer composer) {
        return colorFor(role, composer);
    }


    /** The divider between list rows under the name ComposeLambda calls it: RoundedBox, with the same arguments. */
    public static void divider(Modifier modifier, boolean inset, Composer composer, int changed, int defaults) {
        // inset becomes RoundedBox's selected, so true gives 14 to both float arguments, and
        // defaults bit 2 turns it true.
        RoundedBox(modifier, inset, composer, changed, defaults);
    }

    /** The titled dialog with buttons (TextSpec) over content that ComposeUtils' dialogs call: OptionDialog, with the same arguments. */
    public static void alertDialog(String title, Function0 onDismiss, List buttons, boolean loading, Modifier modifier, Function2 content, Composer composer, int changed, int defaults) {
        // loading feeds OptionDialog's loading, and bit 8 in defaults replaces it with true.
        OptionDialog(title, onDismiss, buttons, loading, modifier, content, composer, changed, defaults);
    }

    /** The content while visible (ComposeUtils.ConfirmDialog's host): DialogHost.showIf. */
    public static void dialogHost(boolean visible, androidx.compose.runtime.internal.ComposableLambda content, Composer composer, int changed) {
        DialogHost.showIf(visible, content, composer, changed);
    }
}
