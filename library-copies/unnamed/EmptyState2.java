/*
 * Holds only an active flag and never carries a result: getResult returns null in both states, and
 * toString prints Empty{Active} or Empty{New} depending on the flag.
 */
package unnamed;

public final class EmptyState2 implements PendingState {
   public final boolean active;

   public EmptyState2(boolean active) {
      this.active = active;
   }

   @Override
   public final boolean isActive() {
      return this.active;
   }

   @Override
   public final HandlerList getResult() {
      // Null whatever the flag, so callers get no result from this state even once it is active.
      return null;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Empty{");
      String state;
      if (this.active) {
         state = "Active";
      } else {
         state = "New";
      }

      builder.append(state);
      builder.append('}');
      return builder.toString();
   }
}
