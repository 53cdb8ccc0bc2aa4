package unnamed;

/**
 * The class whose fields f, c and e TypeConverterFunction cases 23, 24 and 25 return. The first
 * commit names it nowhere else and nothing in the tree or the libraries could be matched to it
 * for sure (a class of at least six fields, read by three field-getter lambdas), so it stands
 * here with only the fields read; nothing builds one.
 */
public final class FontMetrics {
    public Object c;
    public Object e;
    public Object f;

    private FontMetrics() {
    }
}
