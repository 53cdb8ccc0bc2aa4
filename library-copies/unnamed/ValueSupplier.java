/*
 * Returns a value from its owner snapshot by kind: kinds 0 and 2 return owner.current, and any
 * other kind calls owner.supplier and casts the result to HolderValue.
 */
package unnamed;

public final class ValueSupplier implements Action {
   public final int kind;
   public final StateHolderSnapshot owner;

   public ValueSupplier(StateHolderSnapshot owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      StateHolderSnapshot owner = this.owner;
      switch (kind) {
         case 0:
            return owner.current;
         case 1:
            // The cast throws ClassCastException if the supplier returns another type.
            return (HolderValue)owner.supplier.get();
         case 2:
            return owner.current;
         default:
            return (HolderValue)owner.supplier.get();
      }
   }
}
