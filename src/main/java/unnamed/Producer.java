package unnamed;

/** The block runAndWatch runs while observing its reads (kotlin's Function0 as the minified build names it). */
public interface Producer {
    Object produce();
}
