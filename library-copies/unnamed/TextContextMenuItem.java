/*
 * Context menu entry with a text label, an icon id and a click callback. Its text form shows the
 * key, the quoted label and the icon, but not the callback.
 */
package unnamed;

public final class TextContextMenuItem extends ContextMenuEntry {
    public final String label;
    public final int leadingIcon;
    public final FloatCallback onClick;

    public TextContextMenuItem(Object key, String label, int leadingIcon, FloatCallback onClick) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
    }

    @Override
    public final String toString() {
        return "TextContextMenuItem(key=" + this.key + ", label=\"" + this.label + "\", leadingIcon=" + this.leadingIcon + ")";
    }
}
