/*
 * A fixed-size segment of atomically updated cells. Cancelling a slot stores the CANCELLED marker
 * in that cell and then calls the inherited onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends ConcurrentSegment {
   /**
    * Cells start null and hold SEGMENT_SIZE entries, the same value getSize reports.
    */
   public final AtomicReferenceArray cells = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

   public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
      super(id, previous, pointers);
   }

   @Override
   public final int getSize() {
      return SemaphoreConstants.SEGMENT_SIZE;
   }

   @Override
   public final void markCancelled(int index, ExecutionContext context) {
      MarkerSymbol cancelled = SemaphoreConstants.CANCELLED;
      // Written before onSlotCleaned runs, so that code already sees this cell as cancelled.
      this.cells.set(index, cancelled);
      this.onSlotCleaned();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SemaphoreSegment[id=");
      builder.append(this.id);
      builder.append(", hashCode=");
      builder.append(this.hashCode());
      builder.append(']');
      return builder.toString();
   }
}
