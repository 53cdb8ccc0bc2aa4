/*
 * Holds the ten arguments of one call and replays them when invoked with a composer and an
 * integer. The stored values and the composer go to d20.h, and the flags, with their lowest bit
 * set, are passed through w00.X. Each invocation returns iv2.a.
 */
package unnamed;

public final class ButtonSettingsRenderer implements yj0 {
    public final int mode;
    public final long duration;
    public final OffsetCalculator colors;
    public final int flags;
    public final jj0 onClick;
    public final sd1 layout;
    public final jj0 onLongClick;
    public final boolean enabled;
    public final dw modifier;
    public final ShapeOptions shape;

    public ButtonSettingsRenderer(final boolean enabled, final jj0 onClick, final sd1 layout, final long duration, final OffsetCalculator colors, final ShapeOptions shape, final jj0 onLongClick, final dw modifier, final int flags, final int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.onClick = onClick;
        this.layout = layout;
        this.duration = duration;
        this.colors = colors;
        this.shape = shape;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        iv2 unit = null;
        // Both branches are identical, so mode never changes the outcome.
        switch (this.mode) {
            default: {
                final uk0 composer = (uk0)o;
                ((Integer)o2).intValue();
                // flags | 0x1 forces bit 0 on. For example, stored flags 6 become 7 before w00.X
                // sees them.
                d20.h(this.enabled, this.onClick, this.layout, this.duration, this.colors, this.shape, this.onLongClick, this.modifier, composer, w00.X(this.flags | 0x1));
                unit = iv2.a;
                break;
            }
            case 0: {
                final uk0 composer2 = (uk0)o;
                ((Integer)o2).intValue();
                d20.h(this.enabled, this.onClick, this.layout, this.duration, this.colors, this.shape, this.onLongClick, this.modifier, composer2, w00.X(this.flags | 0x1));
                unit = iv2.a;
                break;
            }
        }
        return unit;
    }
}
