/*
 * Immutable option set of flags and a PolicyMode, compared by value. version is fixed at 2 and
 * label at the empty string; equals and hashCode include version but not label.
 */
package unnamed;

public final class ShapeOptions {
    public final boolean enabled;
    public final boolean visible;
    public final PolicyMode shape;
    public final boolean clip;
    public final boolean elevated;
    public final String label;
    public final int version = 2;

    public ShapeOptions(final boolean enabled, final boolean visible, final PolicyMode shape, final boolean clip, final boolean elevated, final int mask) {
        PolicyMode shape2 = shape;
        // The bit with value 4 in mask forces shape to Inherit regardless of the argument; the
        // other bits are ignored.
        if ((mask & 4) != 0x0) {
            shape2 = PolicyMode.Inherit;
        }
        this.enabled = enabled;
        this.visible = visible;
        this.shape = shape2;
        this.clip = clip;
        this.elevated = elevated;
        this.label = "";
    }

    public ShapeOptions(final boolean enabled, final boolean visible, final boolean clip) {
        // 224 has that bit clear (224 & 4 == 0), so shape stays the Inherit passed here, and
        // elevated is always true.
        this(enabled, visible, PolicyMode.Inherit, clip, true, 224);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ShapeOptions) {
            final ShapeOptions shapeOptions = (ShapeOptions)o;
            if (this.enabled == shapeOptions.enabled && this.visible == shapeOptions.visible && this.shape == shapeOptions.shape && this.clip == shapeOptions.clip && this.elevated == shapeOptions.elevated && this.version == shapeOptions.version) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (HashMixer.mixBoolean(HashMixer.mixBoolean((this.shape.hashCode() + HashMixer.mixBoolean(Boolean.hashCode(this.enabled) * 31, 31, this.visible)) * 31, 31, this.clip), 31, this.elevated) + this.version) * 31;
    }
}
