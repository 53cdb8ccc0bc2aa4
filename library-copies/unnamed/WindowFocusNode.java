/*
 * Modifier node that chooses a DataSource for itself in response to pointer events and lifecycle
 * calls, through tree searches done by NodeUtils. A matching main-pass event of type 4 marks a
 * refresh as pending and, if the NodeUtils.q visitor finds nothing, applies the source of the node
 * found by NodeUtils.o, or this node's own. Type 5, m0 and J0 flush a pending refresh, which hands
 * the work to the found node or applies null. Subclasses decide which pointer ids match and what
 * applying a result does.
 */
package unnamed;

import java.util.List;

public abstract class WindowFocusNode extends ModifierNodeBase implements TraversableNode, PointerInputHandler, ResetListener {
    public LayoutScope scope;
    public DataSource dataSource;
    public boolean pendingRefresh;

    public WindowFocusNode(DataSource dataSource, LayoutScope scope) {
        this.scope = scope;
        this.dataSource = dataSource;
    }

    public abstract boolean matchesPointer(int i);

    public abstract void applyResult(ResultTarget focusChangeResult);

    @Override
    public final void m0() {
        flushPendingRefresh();
    }

    @Override
    public final void J0() {
        flushPendingRefresh();
    }

    /**
     * Only the Main pass is handled. The first change whose id passes matchesPointer decides the
     * outcome, and the method returns right after it; holder.f values other than 4 and 5 end the
     * method with no effect.
     */
    @Override
    public final void N(ListenerHolder holder, PassType pass, long j) {
        if (pass == PassType.Main) {
            List changes = holder.a;
            int size = changes.size();
            for (int index = 0; index < size; index++) {
                if (matchesPointer(((Listener2) changes.get(index)).i)) {
                    int f = holder.f;

                    if (f == 4) {
                        pendingRefresh = true;
                        checkAndRefresh();
                        return;
                    } else if (f == 5) {
                        flushPendingRefresh();
                        return;
                    } else {
                        return;
                    }

                } else {
                    continue;
                }
            }
        }
    }

    @Override
    public final long s() {
        if (scope != null) {
            // When scope is set, the size is built from 10, 40, 10 and 40, each converted to
            // pixels by this node's density.T; otherwise SizeConstants.a is returned.
            DensityConverter density = JobFactory.R(this).B;
            int g = SizeConstants.b;
            return PaddingFactory.i(density.T(10f), density.T(40f), density.T(10f), density.T(40f));
        }

        return SizeConstants.a;
    }

    public final void refreshFromParent() {
        // NodeUtils.o fills focusedChild.f through the callback. That node's dataSource is
        // preferred when both the node and its source are non-null.
        PasswordCodec focusedChild = new PasswordCodec();
        NodeUtils.o(this, new ResultCallback3(focusedChild));

        WindowFocusNode parentNode = (WindowFocusNode) focusedChild.f;
        DataSource parentDataSource;
        // fall back to this node's source when no parent provides one
        if (parentNode == null || (parentDataSource = parentNode.dataSource) == null) {
            parentDataSource = this.dataSource;
        }
        applyResult(parentDataSource);
    }

    public final void checkAndRefresh() {
        // The flag starts true and can only be cleared by the ActionWrapper visitor;
        // refreshFromParent runs only when it stays true.
        BooleanRef focusedChildNull = new BooleanRef();
        focusedChildNull.e = true;
        NodeUtils.q(this, new ActionWrapper(focusedChildNull, 1));
        if (focusedChildNull.e) {
            refreshFromParent();
        }
    }

    public final void flushPendingRefresh() {
        // The flag is cleared before any work, so each pending mark is flushed at most once, even
        // though m0, J0 and event type 5 all call this method.
        if (pendingRefresh) {
            pendingRefresh = false;
            // r comes from ModifierNodeBase. When it is false the flag is still cleared but
            // nothing is applied.
            if (r) {
                PasswordCodec focusedChild = new PasswordCodec();
                NodeUtils.o(this, new SearchCallback(focusedChild, 2));

                WindowFocusNode parentNode = (WindowFocusNode) focusedChild.f;
                // A found node recomputes through its own refreshFromParent; when none is found,
                // null is applied to this node.
                if (parentNode != null) {
                    parentNode.refreshFromParent();
                } else {
                    applyResult(null);
                }
            }
        }
    }
}
