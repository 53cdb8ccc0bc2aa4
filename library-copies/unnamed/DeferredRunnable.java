/*
 * Action whose kind picks the work: kind 0 runs the owner's block with the owner's stored
 * argument. Any other kind refreshes the owner's next node when there is one, and every path
 * returns the unit value.
 */
package unnamed;

public final class DeferredRunnable implements Action {
  @Override
  public final Object runTask() {
    switch (this.kind) {
      case 0: {
        BlockHandle block = owner.block;
        owner.runBlock(block, owner.blockArg);
        break;
      }
      default: {
        final OwnerNode next = owner.next;
        if (next != null) {
          next.refresh();
          break;
        }
        break;
      }
    }
    return UnitValue.INSTANCE;
  }

  public final int kind;

  public final OwnerNode owner;

  public DeferredRunnable(final OwnerNode owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

}
