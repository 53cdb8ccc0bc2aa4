/*
 * Records whether any set call received exactly the target object. It compares by reference,
 * ignores the key, and once matched becomes true it stays true.
 */
package unnamed;

public final class ReferenceMatchListener implements SemanticsListener {
    public boolean matched;
    public final ContentTarget target;

    public ReferenceMatchListener(ContentTarget target) {
        this.target = target;
    }

    @Override
    public final void set(SemanticsKey key, Object obj) {
        if (obj == this.target) {
            this.matched = true;
        }
    }
}
