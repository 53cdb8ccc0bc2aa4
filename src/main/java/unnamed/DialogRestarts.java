/*
 * Holds the restart records that the Dialogs composables hand to Compose, so that a composable can
 * run again when its scope is invalidated. Each nested class captures one composable's arguments
 * and the changed flags it received; its invoke ignores the Integer it is given and calls the same
 * Dialogs member again with the saved arguments and the current composer. The first flags word is
 * ORed with 1 and passed through u. The later flags words are passed back as captured, except in
 * ListItemArgs, whose second word also goes through u. The records share no state, and every field
 * is final, so a record never changes after it is built.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import static unnamed.DialogParts.*;

/** The dialogs' restart records: each re-invokes its Dialogs member with the arguments it captured. */
public final class DialogRestarts {
    /**
     * The private constructor means no instance is made; the class only groups the records and u.
     */
    private DialogRestarts() {
    }

    /**
     * Maps flags that a composable received to the form a restart call expects, using Compose's
     * updateChangedFlags; each record applies it to its first flags word after ORing in 1.
     */
    static int u(int changed) {
        return RecomposeScopeImplKt.updateChangedFlags(changed);
    }

    /**
     * Restarts ActionButton with the label, click callback and enabled state captured from the
     * call that registered it.
     */
    public static final class ToggleArgs implements Function2<Composer, Integer, Unit> {
        private final String text;
        private final Function0 onClick;
        private final boolean enabled;
        /**
         * These are the raw flags from the original call; they are adapted only in invoke, when
         * the restart actually happens.
         */
        private final int changed;
        private final int kind;

        public ToggleArgs(String text, Function0 onClick, boolean enabled, int changed, int kind) {
            this.text = text;
            this.onClick = onClick;
            this.enabled = enabled;
            this.changed = changed;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // ORing 1 in before u means that even a captured word of 0 reaches ActionButton as
            // updateChangedFlags(1).
            Dialogs.ActionButton(text, onClick, enabled, composer, u(changed | 1));
            return Unit.INSTANCE;
        }
    }

    /**
     * Restarts ConfirmDialog. Because that composable takes two flags words, both are captured.
     */
    public static final class ConfirmArgs implements Function2<Composer, Integer, Unit> {
        private final String title;
        private final String text;
        private final String buttonLabel;
        private final Function0 onConfirm;
        private final Function0 onDismiss;
        private final int changed;
        private final int changed1;

        public ConfirmArgs(String title, String text, String buttonLabel, Function0 onConfirm, Function0 onDismiss, int changed, int changed1) {
            this.title = title;
            this.text = text;
            this.buttonLabel = buttonLabel;
            this.onConfirm = onConfirm;
            this.onDismiss = onDismiss;
            this.changed = changed;
            this.changed1 = changed1;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // Only the first word goes through u; changed1 is handed back exactly as it was
            // captured.
            Dialogs.ConfirmDialog(title, text, buttonLabel, onConfirm, onDismiss, composer, u(changed | 1), changed1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Captures all seven ConfirmSheet arguments, including the content lambda, so a restart draws
     * the same sheet body again.
     */
    public static final class SheetArgs implements Function2<Composer, Integer, Unit> {
        private final String title;
        private final String confirmLabel;
        private final Function0 onConfirm;
        private final Function0 onClose;
        private final boolean enabled;
        private final Modifier modifier;
        private final Function2 content;
        private final int changed;
        private final int changed1;

        public SheetArgs(String title, String confirmLabel, Function0 onConfirm, Function0 onClose, boolean enabled, Modifier modifier, Function2 content, int changed, int changed1) {
            this.title = title;
            this.confirmLabel = confirmLabel;
            this.onConfirm = onConfirm;
            this.onClose = onClose;
            this.enabled = enabled;
            this.modifier = modifier;
            this.content = content;
            this.changed = changed;
            this.changed1 = changed1;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // The flags are handled as in the other two-word records: the first goes through u,
            // the second is passed raw.
            Dialogs.ConfirmSheet(title, confirmLabel, onConfirm, onClose, enabled, modifier, content, composer, u(changed | 1), changed1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Restarts FadeSection with the expanded value from the call that created this record; a newer
     * value only arrives through a new call, which registers a new record.
     */
    public static final class FadeArgs implements Function2<Composer, Integer, Unit> {
        private final boolean expanded;
        private final Function2 content;
        private final int changed;
        private final int kind;

        public FadeArgs(boolean expanded, Function2 content, int changed, int kind) {
            this.expanded = expanded;
            this.content = content;
            this.changed = changed;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // FadeSection takes one flags word, so there is nothing after u(changed | 1).
            Dialogs.FadeSection(expanded, content, composer, u(changed | 1));
            return Unit.INSTANCE;
        }
    }

    /**
     * Restarts InputField with its text, summary, checked state, change callback, modifier and the
     * enabled and emphasized flags.
     */
    public static final class InputFieldArgs implements Function2<Composer, Integer, Unit> {
        private final String text;
        private final String summary;
        private final boolean checked;
        private final Function1 onTextChange;
        private final Modifier modifier;
        private final boolean enabled;
        private final boolean emphasized;
        private final int changed;
        private final int changed1;

        public InputFieldArgs(String text, String summary, boolean checked, Function1 onTextChange, Modifier modifier, boolean enabled, boolean emphasized, int changed, int changed1) {
            this.text = text;
            this.summary = summary;
            this.checked = checked;
            this.onTextChange = onTextChange;
            this.modifier = modifier;
            this.enabled = enabled;
            this.emphasized = emphasized;
            this.changed = changed;
            this.changed1 = changed1;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // The argument order must match InputField's parameters exactly, since several of them
            // share the String and boolean types and a swap would still compile.
            Dialogs.InputField(text, summary, checked, onTextChange, modifier, enabled, emphasized, composer, u(changed | 1), changed1);
            return Unit.INSTANCE;
        }
    }

    /**
     * The widest record: it holds fourteen ListItemCard arguments and three flags words.
     */
    public static final class ListItemArgs implements Function2<Composer, Integer, Unit> {
        private final String text;
        private final Function1 onClick;
        private final Modifier modifier;
        private final boolean enabled;
        private final boolean visible;
        private final TextValue textValue;
        private final Function2 leadingIcon;
        private final Function2 placeholder;
        private final WrappedValue wrappedValue;
        private final ValueHolder valueHolder;
        private final PaintValue paintValue;
        private final boolean selected;
        /**
         * index and strength are plain values, so the restart reuses the numbers from the original
         * call even if the caller's values have changed since.
         */
        private final int index;
        private final float strength;
        private final int changed;
        private final int changed1;
        private final int changed2;

        public ListItemArgs(String text, Function1 onClick, Modifier modifier, boolean enabled, boolean visible, TextValue textValue, Function2 leadingIcon, Function2 placeholder, WrappedValue wrappedValue, ValueHolder valueHolder, PaintValue paintValue, boolean selected, int index, float strength, int changed, int changed1, int changed2) {
            this.text = text;
            this.onClick = onClick;
            this.modifier = modifier;
            this.enabled = enabled;
            this.visible = visible;
            this.textValue = textValue;
            this.leadingIcon = leadingIcon;
            this.placeholder = placeholder;
            this.wrappedValue = wrappedValue;
            this.valueHolder = valueHolder;
            this.paintValue = paintValue;
            this.selected = selected;
            this.index = index;
            this.strength = strength;
            this.changed = changed;
            this.changed1 = changed1;
            this.changed2 = changed2;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // Unlike the other records, the second flags word also goes through u here; only the
            // third is passed as captured.
            Dialogs.ListItemCard(text, onClick, modifier, enabled, visible, textValue, leadingIcon, placeholder, wrappedValue, valueHolder, paintValue, selected, index, strength, composer, u(changed | 1), u(changed1), changed2);
            return Unit.INSTANCE;
        }
    }

    /**
     * Restarts LogoHeader with its logo click callback, modifier, right-side visibility flag and
     * right-side content.
     */
    public static final class LogoArgs implements Function2<Composer, Integer, Unit> {
        private final Function0 onLogoClick;
        private final Modifier modifier;
        private final boolean rightSideVisible;
        private final Function2 rightSideContent;
        private final int changed;
        private final int changed1;

        public LogoArgs(Function0 onLogoClick, Modifier modifier, boolean rightSideVisible, Function2 rightSideContent, int changed, int changed1) {
            this.onLogoClick = onLogoClick;
            this.modifier = modifier;
            this.rightSideVisible = rightSideVisible;
            this.rightSideContent = rightSideContent;
            this.changed = changed;
            this.changed1 = changed1;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // The flags are handled as in the other two-word records: the first goes through u,
            // the second is passed raw.
            Dialogs.LogoHeader(onLogoClick, modifier, rightSideVisible, rightSideContent, composer, u(changed | 1), changed1);
            return Unit.INSTANCE;
        }
    }

    /**
     * The arguments are kept as Object and cast only in invoke, so a constructor argument of the
     * wrong type fails with ClassCastException at restart rather than when the record is built.
     */
    public static final class MessageArgs implements Function2<Composer, Integer, Unit> {
        private final Object text;
        private final Object onConfirm;
        private final Object onDismiss;
        private final int changed;
        private final int kind;

        public MessageArgs(Object text, Object onConfirm, Object onDismiss, int changed, int kind) {
            this.text = text;
            this.onConfirm = onConfirm;
            this.onDismiss = onDismiss;
            this.changed = changed;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // The casts follow MessageDialog's parameter order: a String, then two Function0
            // callbacks.
            Dialogs.MessageDialog((String) text, (Function0) onConfirm, (Function0) onDismiss, composer, u(changed | 1));
            return Unit.INSTANCE;
        }
    }

    /**
     * Restarts OptionDialog with its title, dismiss callback, option list, loading flag, modifier
     * and column content.
     */
    public static final class ListDialogArgs implements Function2<Composer, Integer, Unit> {
        private final String title;
        private final Function0 onDismiss;
        /**
         * The list is kept by reference, so any changes made to it after capture are visible at
         * restart.
         */
        private final List options;
        private final boolean loading;
        private final Modifier modifier;
        private final Function2 columnContent;
        private final int changed;
        private final int changed1;

        public ListDialogArgs(String title, Function0 onDismiss, List options, boolean loading, Modifier modifier, Function2 columnContent, int changed, int changed1) {
            this.title = title;
            this.onDismiss = onDismiss;
            this.options = options;
            this.loading = loading;
            this.modifier = modifier;
            this.columnContent = columnContent;
            this.changed = changed;
            this.changed1 = changed1;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            Dialogs.OptionDialog(title, onDismiss, options, loading, modifier, columnContent, composer, u(changed | 1), changed1);
            return Unit.INSTANCE;
        }
    }

    /**
     * PasswordDialog takes a single flags word, so only one is captured.
     */
    public static final class PasswordArgs implements Function2<Composer, Integer, Unit> {
        private final Function0 onDismiss;
        private final Function1 onCopy;
        private final boolean confirmEnabled;
        private final int changed;

        public PasswordArgs(Function0 onDismiss, Function1 onCopy, boolean confirmEnabled, int changed) {
            this.onDismiss = onDismiss;
            this.onCopy = onCopy;
            this.confirmEnabled = confirmEnabled;
            this.changed = changed;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // onCopy is passed back as it was captured, so a restart keeps the callback that
            // receives the entered text.
            Dialogs.PasswordDialog(onDismiss, onCopy, confirmEnabled, composer, u(changed | 1));
            return Unit.INSTANCE;
        }
    }

    /**
     * Restarts RoundedBox with the modifier and selected state from the registering call.
     */
    public static final class RoundedArgs implements Function2<Composer, Integer, Unit> {
        private final Modifier modifier;
        private final boolean selected;
        private final int changed;
        private final int changed1;

        public RoundedArgs(Modifier modifier, boolean selected, int changed, int changed1) {
            this.modifier = modifier;
            this.selected = selected;
            this.changed = changed;
            this.changed1 = changed1;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // The flags are handled as in the other two-word records: the first goes through u,
            // the second is passed raw.
            Dialogs.RoundedBox(modifier, selected, composer, u(changed | 1), changed1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Restarts SuccessText, which needs only its modifier and one flags word.
     */
    public static final class SuccessArgsHolder implements Function2<Composer, Integer, Unit> {
        private final Modifier modifier;
        private final int changed;
        private final int kind;

        public SuccessArgsHolder(Modifier modifier, int changed, int kind) {
            this.modifier = modifier;
            this.changed = changed;
            this.kind = kind;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            Dialogs.SuccessText(modifier, composer, u(changed | 1));
            return Unit.INSTANCE;
        }
    }

    /**
     * Captures all eight TitledScaffold arguments: the title, modifier, back callback, actions,
     * bottom bar, floating button, container colour and content.
     */
    public static final class ScaffoldArgs implements Function2<Composer, Integer, Unit> {
        private final String title;
        private final Modifier modifier;
        private final Function0 onBack;
        private final Function3 actions;
        private final Function2 bottomBar;
        private final Function2 floatingButton;
        /**
         * A packed colour long, in the form TitledScaffold takes it, so no Color object is held.
         */
        private final long containerColor;
        private final Function2 content;
        private final int changed;
        private final int changed1;

        public ScaffoldArgs(String title, Modifier modifier, Function0 onBack, Function3 actions, Function2 bottomBar, Function2 floatingButton, long containerColor, Function2 content, int changed, int changed1) {
            this.title = title;
            this.modifier = modifier;
            this.onBack = onBack;
            this.actions = actions;
            this.bottomBar = bottomBar;
            this.floatingButton = floatingButton;
            this.containerColor = containerColor;
            this.content = content;
            this.changed = changed;
            this.changed1 = changed1;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // The flags are handled as in the other two-word records: the first goes through u,
            // the second is passed raw.
            Dialogs.TitledScaffold(title, modifier, onBack, actions, bottomBar, floatingButton, containerColor, content, composer, u(changed | 1), changed1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Restarts UpdateDialog with the version and notes text, the mandatory flag and both
     * callbacks.
     */
    public static final class UpdateArgs implements Function2<Composer, Integer, Unit> {
        private final String version;
        private final String notes;
        private final boolean mandatory;
        private final Function0 onUpdate;
        private final Function0 onLater;
        private final int changed;
        private final int changed1;

        public UpdateArgs(String version, String notes, boolean mandatory, Function0 onUpdate, Function0 onLater, int changed, int changed1) {
            this.version = version;
            this.notes = notes;
            this.mandatory = mandatory;
            this.onUpdate = onUpdate;
            this.onLater = onLater;
            this.changed = changed;
            this.changed1 = changed1;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            // The flags are handled as in the other two-word records: the first goes through u,
            // the second is passed raw.
            Dialogs.UpdateDialog(version, notes, mandatory, onUpdate, onLater, composer, u(changed | 1), changed1);
            return Unit.INSTANCE;
        }
    }
}
