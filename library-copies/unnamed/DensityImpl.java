/*
 * An immutable pair of density and font scale, with value equality, matching hashing and a
 * readable toString.
 */
package unnamed;

public final class DensityImpl implements DensityConverter {
    public final float density;
    public final float fontScale;

    public DensityImpl(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final float getDensity() {return this.density; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {return true;}
        if (!(obj instanceof DensityImpl)) {return false;}
        DensityImpl densityImpl = (DensityImpl) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.density, densityImpl.density) == 0 && Float.compare(this.fontScale, densityImpl.fontScale) == 0;
    }

    @Override
    public final int hashCode() { return Float.hashCode(this.fontScale) + (Float.hashCode(this.density) * 31); }

    @Override
    public final float getFontScale() {return this.fontScale; }

    @Override
    public final String toString() { return "DensityImpl(density=" + this.density + ", fontScale=" + this.fontScale + ")"; }
}
