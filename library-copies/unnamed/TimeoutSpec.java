/*
 * Duration spec whose total is the delay plus the duration; the vector arguments are ignored.
 */
package unnamed;

public interface TimeoutSpec extends DurationSpec {
    int getDelayMillis();

    int getDurationMillis();

    @Override
    default long getDurationNanos(VectorValue initialValue, VectorValue targetValue, VectorValue initialVelocity) {
        // Example: a delay of 100 and a duration of 300 give 400 * 1000000 = 400000000 ns. The sum
        // is taken in int arithmetic before the long multiply.
        int delay = getDelayMillis();
        // milliseconds to nanoseconds
        return (getDurationMillis() + delay) * 1000000L;
    }
}
