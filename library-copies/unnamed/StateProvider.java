/*
 * Resolves one field of owner.state picked by tag, reading it again at each call: 0 gives target,
 * 1 layoutRef and 2 viewRef.
 */
package unnamed;

public final class StateProvider implements Action {
    public final StateHolder owner;
    public final int tag;

    @Override
    public final Object resolve() {
        switch (this.tag) {
            case 0: {
                return (Target) this.owner.state.target;
            }
            case 1: {
                return (LayoutRef) this.owner.state.layoutRef;
            }
            case 2: {
                return (ViewRef) this.owner.state.viewRef;
            }
            // Any other tag falls back to target, the same as tag 0.
            default: {
                return (Target) this.owner.state.target;
            }
        }
    }

    public StateProvider(final StateHolder owner, final int n) {
        this.tag = n;
        this.owner = owner;
    }
}
