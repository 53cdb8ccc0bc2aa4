/*
 * Supplies a value chosen by mode. Mode 0 returns owner.r. Any other mode reads owner.X and, only
 * when its e.r flag is set and its state's a() holds, returns the result of T0. T0 is called on
 * owner.X itself with null when b() also holds. Otherwise it is called on the node returned by the
 * focus owner's f(), with c20.Q of owner.X as argument.
 */
package unnamed;

public final class FocusTargetProvider implements jj0 {
    public final int mode;
    public final u72 owner;
    
    public FocusTargetProvider(final u72 owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final Object b() {
        switch (this.mode) {
            default: {
                final lh0 focusTarget = this.owner.X;
                // Stays null when e.r is false, a() fails or f() finds no node, so callers must
                // accept a null result.
                t02 bounds = null;
                if (((rd1)focusTarget).e.r) {
                    final jh0 focusState = focusTarget.V0();
                    if (focusState.a()) {
                        if (focusState.b()) {
                            bounds = focusTarget.T0(null);
                        }
                        else {
                            final lh0 focusedNode = ((dh0)((u8)c20.S(focusTarget)).getFocusOwner()).f();
                            if (focusedNode != null) {
                                bounds = focusedNode.T0(c20.Q(focusTarget));
                            }
                        }
                    }
                }
                return bounds;
            }
            case 0: {
                return this.owner.r;
            }
        }
    }
}
