/*
 * A callback that renders one of several update screens or their parts, using arguments captured
 * at construction. invoke takes a Composer and an Integer, unboxes and ignores the Integer,
 * dispatches on kind to the matching render call, and always returns the unit value. The
 * constructors set kind to 2, to 1, or take it from the caller, and what each field holds depends
 * on kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.lornera.cjd.ui.update.UpdateViewModel;
import kotlin.jvm.functions.Function2;
import unnamed.DialogParts.UnitValue;

public final class UpdateInvoker implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;

    /**
     * Sets kind 2; i becomes flags, which case 2 passes as the first render argument rather than
     * as change flags.
     */
    public UpdateInvoker(int i, String arg0, String arg1, Action arg2, Modifier arg3, int i2) {
        this.kind = 2;
        this.flags = i;
        this.first = arg0;
        this.second = arg1;
        this.third = arg2;
        this.fourth = arg3;
    }

    /**
     * The last argument chooses kind, so these fields can feed case 0, the default branch, or any
     * other branch.
     */
    public UpdateInvoker(ContentSource source, Object obj_0, Object obj_1, Object obj_2, int obj_3, int obj_4) {
        this.kind = obj_4;
        this.first = source;
        this.second = obj_0;
        this.third = obj_1;
        this.fourth = obj_2;
        this.flags = obj_3;
    }

    /**
     * Sets kind 1. obj is stored in third and lifecycleHolder in second, the slots case 1 reads
     * them from.
     */
    public UpdateInvoker(Boolean expandedState, Object obj, LifecycleHolder lifecycleHolder, FloatCallback selectorBounds, int i) {
        this.kind = 1;
        this.first = expandedState;
        this.third = obj;
        this.second = lifecycleHolder;
        this.fourth = selectorBounds;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object v0, Object v1) {
        switch (this.kind) {
            case 0: {
                ContentRenderer p0 = (ContentRenderer) this.first;
                RenderScope p1 = (RenderScope) this.second;
                Composer composer = (Composer) v0;
                ((Integer) v1).intValue();
                // Here the 1 is OR-ed in after updateChangedFlags, whereas case 1 and the default
                // OR it into flags before the call.
                int iUpdateChangedFlags = Commands.updateChangedFlags(this.flags) | 1;
                p0.render(p1, this.third, this.fourth, composer, iUpdateChangedFlags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Boolean expandedState = (Boolean) this.first;
                LifecycleHolder p12 = (LifecycleHolder) this.second;
                FloatCallback selectorBounds = (FloatCallback) this.fourth;
                Composer composer_3 = (Composer) v0;
                ((Integer) v1).intValue();
                int iUpdateChangedFlags3 = Commands.updateChangedFlags(this.flags | 1);
                // third holds the Object given as obj and is passed on without a cast.
                ResourceRelease.release(expandedState, this.third, p12, selectorBounds, composer_3, iUpdateChangedFlags3);
                return UnitValue.INSTANCE;
            }
            case 2: {
                String p0_3 = (String) this.first;
                String p1_3 = (String) this.second;
                Action p2_3 = (Action) this.third;
                Modifier p3_3 = (Modifier) this.fourth;
                Composer composer_2 = (Composer) v0;
                ((Integer) v1).intValue();
                // The change flags come from the constant 433, not from a stored field.
                UpdateScreens.renderUpdateScreen(this.flags, p0_3, p1_3, p2_3, p3_3, composer_2, Commands.updateChangedFlags(433));
                return UnitValue.INSTANCE;
            }
            // Every kind other than 0, 1 and 2 ends up here. Fields must hold Action, Action,
            // UpdateViewModel and Modifier.
            default: {
                Action p0_2 = (Action) this.first;
                Action p1_2 = (Action) this.second;
                UpdateViewModel p2_2 = (UpdateViewModel) this.third;
                Modifier p3_2 = (Modifier) this.fourth;
                Composer p02 = (Composer) v0;
                ((Integer) v1).intValue();
                // The stored flags, with 1 OR-ed in, become the change flags for the status
                // render.
                UpdateScreens.renderUpdateStatus(p0_2, p1_2, p2_2, p3_2, p02, Commands.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            }
        }
    }
}
