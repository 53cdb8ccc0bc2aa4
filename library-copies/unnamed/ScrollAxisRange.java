/*
 * Pairs two producers for the current and maximum scroll value. toString calls each of them once,
 * so it prints their values at that moment, and it always reports reverseScrolling=false.
 */
package unnamed;

public final class ScrollAxisRange {
    public final ValueProducer value;
    public final ValueProducer maxValue;

    public ScrollAxisRange(ValueProducer value, ValueProducer maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }

    @Override
    public final String toString() {
        Object current = this.value.produce();
        Object max = this.maxValue.produce();
        return "ScrollAxisRange(value=" + current + ", maxValue=" + max + ", reverseScrolling=false)";
    }
}
