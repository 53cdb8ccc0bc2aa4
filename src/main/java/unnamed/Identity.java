package unnamed;

/**
 * The type of the value that TypeConverterFunction case 26 returns unchanged (an identity lambda
 * over a non-null type). The first commit names it nowhere else and it could not be matched to a
 * library or app class for sure, so it stands here empty; nothing builds one.
 */
public final class Identity {
    private Identity() {
    }
}
