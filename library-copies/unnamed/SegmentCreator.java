/*
 * Function2 bound to SemaphoreSegmentKt.createSegment and exposed through the shared
 * SEGMENT_FACTORY.
 */
package unnamed;

public final class SegmentCreator extends ExecutionListenerProxy implements Function2 {

  public static final SegmentCreator SEGMENT_FACTORY;

  static {
    SEGMENT_FACTORY = new SegmentCreator(2, SemaphoreSegmentKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
  }

  public SegmentCreator(int i, Class cls, String str, String str2, int i2) {
    super(i, cls, str, str2, i2);
  }

  /**
   * Unboxes the first argument as the segment id and returns a new SemaphoreSegment built from
   * that id, the given previous segment and 0.
   */
  @Override
  public final Object invoke(Object object, Object object2) {
    long longValue;
    longValue = ((Number) object).longValue();
    SemaphoreSegment semaphoreSegment = (SemaphoreSegment) object2;
    int i = SemaphoreSegmentKt.SEGMENT_SIZE;

    SemaphoreSegment segment = new SemaphoreSegment(longValue, semaphoreSegment, 0);
    return segment;
  }
}
