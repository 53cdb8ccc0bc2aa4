/*
 * An immutable shadow description; the public constructor always yields radius 24, offset (0, 4),
 * black at 10 percent alpha, alpha 1 and blend mode 3. equals checks the same five fields that
 * hashCode folds in and toString prints.
 */
package unnamed;

public final class ShadowStyle {
   public static final ShadowStyle DEFAULT = new ShadowStyle();
   public final float radius;
   /**
    * Packs x into the high 32 bits and y into the low 32 bits as raw float bits.
    */
   public final long offset;
   public final long color;
   public final float alpha;
   public final int blendMode;

   public ShadowStyle() {
      long offsetX = Float.floatToRawIntBits(0.0F);
      this.radius = 24.0F;
      // The mask keeps only the low 32 bits of y, because a negative y would sign-extend and
      // overwrite x. Here x is 0.0, whose bits are 0, so the high word is zero and the low word
      // holds the bits of 4.0.
      this.offset = offsetX << 32 | 4294967295L & (long)Float.floatToRawIntBits(4.0F);
      this.color = ColorValue.withAlpha(0.1F, ColorValue.BLACK);
      this.alpha = 1.0F;
      this.blendMode = 3;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShadowStyle)) {
         return false;
      } else {
         ShadowStyle shadow = (ShadowStyle)other;
         if (!Dp.equalsFloat(this.radius, shadow.radius)) {
            return false;
         } else if (this.offset != shadow.offset) {
            return false;
         } else if (!ColorValue.sameColor(this.color, shadow.color)) {
            return false;
         } else if (Float.compare(this.alpha, shadow.alpha) != 0) {
            return false;
         } else if (this.blendMode != shadow.blendMode) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds each field in with a multiplier of 31, starting from the radius hash.
      int hash = ScriptJoiner.hashWithLong(31 * Float.hashCode(this.radius), 31, this.offset);
      int seed = ColorValue.HASH_SEED;
      hash = ScriptJoiner.hashWithLong(hash, 31, this.color);
      return Integer.hashCode(this.blendMode) + TextBuilders.hashWithFloat(this.alpha, hash, 31);
   }

   @Override
   public final String toString() {
      String radius = Dp.toDpString(this.radius);
      String offset = OffsetFormat.format(this.offset);
      String color = ColorValue.describe(this.color);
      String blendMode = AdapterFactory.blendModeName(this.blendMode);
      StringBuilder builder = TextBuilders.builderOf("Shadow(radius=", radius, ", offset=", offset, ", color=");
      builder.append(color);
      builder.append(", alpha=");
      builder.append(this.alpha);
      builder.append(", blendMode=");
      return TextBuilders.finish(builder, blendMode, ")");
   }
}
