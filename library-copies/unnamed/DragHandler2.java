/*
 * Routes Android drag events into a node tree headed by rootNode. Each event is wrapped in a
 * DragEventInfo and dispatched by its action code. Move, enter, exit and drop go straight to the
 * root node. A drag start visits the root and then its descendants with a DragStartAction that
 * shares a FlagHolder, and afterwards notifies every entry in listeners. A drag end visits the
 * tree with a SwitchCallback and empties listeners, so that list holds state from one start to its
 * end.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragHandler2 implements View.OnDragListener, DragEventSink {
    public final ElementHolder dragAdapter;
    public final UserIdList listeners;
    public final RootNode rootNode;

    public DragHandler2() {
        final RootNode rootNode = new RootNode();
        rootNode.size = 0L;
        this.rootNode = rootNode;
        this.listeners = new UserIdList(0);
        // The ElementHolder gets a reference to this handler while the handler is still being
        // built, so it must not rely on fields assigned later.
        this.dragAdapter = new ElementHolder(this);
    }

    @Override
    public final boolean onDrag(final View view, final DragEvent dragEvent) {
        final DragEventInfo dragEventInfo = new DragEventInfo(14, dragEvent);
        boolean b = false;
        // Codes follow DragEvent: 1 started, 2 location, 3 drop, 4 ended, 5 entered, 6 exited;
        // only drop and start can return true.
        switch (dragEvent.getAction()) {
            case 2: {
                this.rootNode.onMoved(dragEventInfo);
                return false;
            }
            case 5: {
                this.rootNode.onEntered();
                return false;
            }
            case 6: {
                this.rootNode.onExited();
                return false;
            }
            case 3: {
                b = this.rootNode.onDrop();
                return b;
            }
            case 1: {
                final FlagHolder flagHolder = new FlagHolder();
                final DragStartAction dragStartAction = new DragStartAction(dragEventInfo, this.rootNode, flagHolder);
                // Descendants are visited only when the root's own invocation returns
                // ContinueTraversal, so the root can stop the whole walk.
                if (dragStartAction.invoke(this.rootNode) == TraversalResult.ContinueTraversal) {
                    AnimatableRunner.traverseDescendants(this.rootNode, dragStartAction);
                }
                // Whatever the traversal left in flagHolder becomes the value returned for the
                // start event.
                final boolean e = flagHolder.value;
                final UserIdList listeners = this.listeners;
                listeners.getClass();
                final UserIdIterator userIdIterator = new UserIdIterator(listeners);
                // Every node that registered interest during the traversal gets onStarted before the
                // start result is returned.
                while (userIdIterator.hasNext()) {
                    ((RootNode) userIdIterator.next()).onStarted(dragEventInfo);
                }
                return e;
            }
            case 4: {
                final SwitchCallback switchCallback = new SwitchCallback(17, dragEventInfo);
                if (switchCallback.invoke(this.rootNode) == TraversalResult.ContinueTraversal) {
                    AnimatableRunner.traverseDescendants(this.rootNode, switchCallback);
                }
                // Clearing here means the next drag's start begins with an empty listener list.
                this.listeners.clear();
                return false;
            }
            default:
                return false;
        }
    }
}
