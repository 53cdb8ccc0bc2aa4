/*
 * Applies a +1 or -1 step to an integer counter on a captured target: kind 0 treats the target as
 * a Composer and changes its depth, and every other kind treats it as a TaskCounter and changes
 * its count.
 */
package unnamed;

public final class CounterAdjuster {
    public final int kind;
    public final Object target;

    public CounterAdjuster(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The target is cast again on every call, so a target whose class does not match its kind
     * fails here with ClassCastException.
     */
    public final void increment() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) target;
                composer.depth = composer.depth + 1;
                break;
            }
            default: {
                TaskCounter counter = (TaskCounter) target;
                counter.count = counter.count + 1;
                break;
            }
        }
    }

    public final void decrement() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) target;
                composer.depth = composer.depth - 1;
                break;
            }
            default: {
                TaskCounter counter = (TaskCounter) target;
                counter.count = counter.count - 1;
                break;
            }
        }
    }
}
