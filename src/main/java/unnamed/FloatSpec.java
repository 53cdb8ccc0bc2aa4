package unnamed;

/**
 * The value StateValueProvider's variant 0 hands on: the progress mapped onto 0.35..0.93. The first
 * commit lacks the class, and nothing in the tree builds variant 0 or reads its value, so it holds
 * only what that call passes: the value and a second argument (null there; the call's defaults mask
 * leaves it at its default).
 */
public final class FloatSpec {
    public final float value;
    public final Object extra;

    public FloatSpec(float value, Object extra, int defaults) {
        this.value = value;
        this.extra = extra;
    }
}
