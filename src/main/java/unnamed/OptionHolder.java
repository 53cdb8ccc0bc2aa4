package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * The tap action of ComposableLambdaImpl case 2's container (kind 9 on the dialog flag; other
 * pending files create kinds 22 and 23). Its body is not in the first commit: it declares that work
 * rather than inventing it.
 */
public final class OptionHolder implements FloatCallback<Object, Object> {
    public final int kind;
    public final MutableState state;

    public OptionHolder(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        throw new UnsupportedOperationException("OptionHolder " + kind + " 不在首次提交中");
    }
}
