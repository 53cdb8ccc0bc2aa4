/*
 * A KeyBase subclass holding one int index fixed at construction.
 */
package unnamed;

public final class IndexKey extends KeyBase {
    public final int index;

    public IndexKey(int i) {
        this.index = i;
    }
}
