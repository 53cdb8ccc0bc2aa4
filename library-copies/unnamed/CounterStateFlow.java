/*
 * Integer-valued flow buffer whose newest element is read, or replaced by itself plus a delta,
 * while holding the instance lock. In addToLatest the read and the emitValue call stay under one
 * lock, so other code synchronizing on this object cannot run between them.
 */
package unnamed;

public final class CounterStateFlow extends TaskDispatcher implements ConfigLoader {
  @Override
  public final Object getValue() {
    Integer latest;
    synchronized (this) {
      Object[] buf = this.buffer;
      int mask = buf.length - 1;
      // The index reduces to head() + bufferSize - 1, the newest slot, and the mask wraps it into
      // the array. For example, head 6, size 3 and length 8 give 8 & 7 = slot 0.
      latest = ((Number) buf[(int) (this.replayIndex + (int) (this.head() + this.bufferSize - this.replayIndex) - 1L) & mask]).intValue();
    }
    return latest;
  }

  public final void addToLatest(int delta) {
    synchronized (this) {
      Object[] buf = this.buffer;
      int mask = buf.length - 1;
      int latest = ((Number) buf[(int) (this.replayIndex + (int) (this.head() + this.bufferSize - this.replayIndex) - 1L) & mask]).intValue();
      this.emitValue(latest + delta);
    }
  }

  public CounterStateFlow(int replay, int capacity, OverflowPolicy overflow) {
    super(replay, capacity, overflow);
  }
}
