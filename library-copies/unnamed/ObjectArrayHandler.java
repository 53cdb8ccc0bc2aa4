/*
 * Slot operation that reads an object array from argument 0 and calls the applier's down for each
 * element in array order. One shared instance is provided.
 */
package unnamed;

public final class ObjectArrayHandler extends SlotOperation {
    public static final ObjectArrayHandler ARRAY_INSTANCE = new ObjectArrayHandler(0, 1, 1);

    @Override // unnamed.SlotOperation
    public final void execute(OperationArgs args, NodeApplier applier, SlotEditor slots, RememberTracker rememberTracker, OperationContext context) {
        for (Object obj : (Object[]) args.getObject(0)) {
            applier.down(obj);
        }
    }

    public ObjectArrayHandler(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
