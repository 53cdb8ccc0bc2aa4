package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The confirm action of ComposableLambdaImpl case 1's dialog (kind 2, the only kind the first commit
 * creates; missing from it), written from its call: the picked minutes and seconds go into the two
 * counters and the dialog closes.
 */
public final class SelectionHandler implements Function2<Object, Object, Unit> {
    private final MutableIntState minutes;
    private final MutableIntState seconds;
    private final MutableState showDialog;
    public final int kind;

    public SelectionHandler(MutableIntState minutes, MutableIntState seconds, MutableState showDialog, int kind) {
        this.minutes = minutes;
        this.seconds = seconds;
        this.showDialog = showDialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object pickedMinutes, Object pickedSeconds) {
        minutes.setIntValue((Integer) pickedMinutes);
        seconds.setIntValue((Integer) pickedSeconds);
        showDialog.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
