package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A context action chosen by kind (UpdateScreenContent2 passes kind 3 to the update block under
 * the 工具 page's head). The first commit holds none of its kinds' bodies; it keeps its captures
 * and does nothing yet.
 */
public final class ActionRunner2 implements Function0 {
    public final Context context;
    public final int kind;

    public ActionRunner2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
