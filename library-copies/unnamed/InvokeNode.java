/*
 * Change operation that calls argument 0, cast to FloatCallback, with argument 1 cast to
 * CompositionRef; DEFAULT is one shared instance built with 0, 2, 1.
 */
package unnamed;

public final class InvokeNode extends ChangeOperation {
   public static final InvokeNode DEFAULT = new InvokeNode(0, 2, 1);

   public InvokeNode(int first, int second, int third) {
      super(first, second, third);
   }

   @Override
   public final void execute(OperationArgs args, TreeApplier applier, SlotTableWriter writer, RememberTracker tracker, OperationErrorContext errorContext) {
      ((FloatCallback)args.get(0)).invoke((CompositionRef)args.get(1));
   }
}
