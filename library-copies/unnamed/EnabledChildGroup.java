/*
 * Keeps a group flag and pushes it to every ChildToggle in children, so each child is active only
 * when it is allowed and the group is enabled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EnabledChildGroup {
    public int kind;
    public Object value;
    /**
     * This list must hold only ChildToggle objects, because setEnabled casts every entry.
     */
    public final ArrayList children = new ArrayList();
    public boolean enabled;
    public final CopyOnWriteArrayList observers;

    public EnabledChildGroup(boolean z) {
        this.enabled = z;
        this.observers = new CopyOnWriteArrayList();
    }

    private final void clearState() {
    }

    private final void addObserver(ProgressEvent observer) {
    }

    private final void removeObserver(ProgressEvent observer) {
    }

    public final void notifyChanged() {
    }

    public final void register(ProgressEvent event) {
    }

    public final void unregister(ProgressEvent event) {
    }

    /**
     * With z false, every child is set inactive. With z true, a child whose allowed is false still
     * gets false. An empty list only updates the flag.
     */
    public final void setEnabled(boolean z) {
        this.enabled = z;
        ArrayList arrayList = this.children;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            boolean z2 = true;
            if (i < size) {
                Object obj = arrayList.get(i);
                i++;
                ChildToggle child = (ChildToggle) obj;
                if (!child.allowed || !z) {
                    z2 = false;
                }
                child.setActive(z2);
            } else {
                return;
            }
        }
    }

    /**
     * Starts disabled and stores kind and value exactly as given.
     */
    public EnabledChildGroup(int i, Object obj) {
        this(false);
        this.kind = i;
        this.value = obj;
    }

    /**
     * Starts enabled, with kind fixed at 2.
     */
    public EnabledChildGroup(DialogActionHandler dialogActionHandler) {
        this(true);
        this.kind = 2;
        this.value = dialogActionHandler;
    }
}
