/*
 * Wraps a u8 so that g() creates a new n8 around it, while h() only casts its argument to n8.
 * equals uses identity, but hashCode follows the wrapped node.
 */
package unnamed;

public final class NodeElementAdapter extends xd1 {
    public final u8 node;
    
    public NodeElementAdapter(final u8 node) {
        this.node = node;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o == this;
    }
    
    @Override
    public final rd1 g() {
        return new n8(this.node);
    }
    
    @Override
    public final void h(final rd1 modifierNode) {
        final n8 target = (n8)modifierNode;
    }
    
    @Override
    public final int hashCode() {
        return this.node.hashCode();
    }
}
