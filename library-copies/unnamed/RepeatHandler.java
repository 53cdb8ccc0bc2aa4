/*
 * Slot operation that calls the applier's up as many times as the int in argument 0. A count of
 * zero or less does nothing.
 */
package unnamed;

public final class RepeatHandler extends SlotOperation {
    public static final RepeatHandler INSTANCE = new RepeatHandler(1, 0, 2);

    @Override // unnamed.SlotOperation
    public final void execute(OperationArgs args, NodeApplier applier, SlotEditor slots, RememberTracker rememberTracker, OperationContext context) {
        int count = args.getInt(0);
        for (int i = 0; i < count; i++) {
            applier.up();
        }
    }

    public RepeatHandler(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
