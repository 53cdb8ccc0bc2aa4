package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * The tap action of ComposableLambdaImpl case 2's container (kind 9 on the dialog flag; other
 * pending files create kinds 22 and 23, AppsPageComposable's keep-on change). Its body is not in the
 * first commit: kind 23 sets the state; the others declare that work rather than inventing it.
 */
public final class OptionHolder implements FloatCallback<Object, Object> {
    public final int kind;
    public final MutableState state;

    public OptionHolder(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    /** Kind 23 (the screen-timeout dialog's keep-on change) sets the state to the value. */
    @Override
    public Object invoke(Object value) {
        if (kind == 23) {
            state.setValue(value);
            return kotlin.Unit.INSTANCE;
        }
        throw new UnsupportedOperationException("OptionHolder " + kind + " 不在首次提交中");
    }
}
