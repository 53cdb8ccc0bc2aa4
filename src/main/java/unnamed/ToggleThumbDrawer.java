/*
 * Draws a switch into the given DrawScope: a pill-shaped track filled from the pressedColor state,
 * a shadowed thumb in tint that slides with the progress state, and an indicator on the thumb that
 * changes from a circle to a vertical line as progress passes one half. Sizes, offsets and corner
 * radii are passed as longs that pack two raw float bit patterns, the first in the high 32 bits. A
 * disabled switch draws the indicator at half alpha.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import unnamed.DialogParts.UnitValue;

public final class ToggleThumbDrawer implements FloatCallback {
   public final ThemePalette style;
   public final long tint;
   public final boolean enabled;
   /**
    * These states are read inside invoke, so each draw uses their current values.
    */
   public final State pressedColor;
   public final State radius;
   public final State progress;

   public ToggleThumbDrawer(ThemePalette style, long tint, boolean enabled, State pressedColor, State radius, State progress) {
      this.style = style;
      this.tint = tint;
      this.enabled = enabled;
      this.pressedColor = pressedColor;
      this.radius = radius;
      this.progress = progress;
   }

   @Override
   public final Object invoke(Object arg) {
      DrawScope scope = (DrawScope)arg;
      scope.getClass();
      // The high word holds the width and the low word the height, both as raw float bits.
      float width = Float.intBitsToFloat((int)(DrawCalls.size(scope) >> 32));
      float height = Float.intBitsToFloat((int)(DrawCalls.size(scope) & 4294967295L));
      float halfHeight = height / 2.0F;
      // Track
      DrawCalls.drawRoundRect(scope, ComposeCalls.colorValue(this.pressedColor.getValue()), 0L, 0L, (long)Float.floatToRawIntBits(halfHeight) << 32 | (long)Float.floatToRawIntBits(halfHeight) & 4294967295L, null, 246);
      float padding = DrawCalls.toPx(scope, 2.0F);
      float thumbHeight = height - padding * 2.0F;
      float thumbRadius = thumbHeight / 2.0F;
      // The thumb is a circle widened by the radius state; a 0 dp value gives a round thumb whose
      // thumbWidth equals thumbHeight.
      float thumbWidth = DrawCalls.toPx(scope, ComposeCalls.dpValue(this.radius.getValue())) + thumbHeight;
      State progress = this.progress;
      // Progress is clamped to 0..1 and scaled over the free travel; at density 1, width 52 and
      // height 32 with a round thumb give thumbHeight 28 and travel 52 - 2 - 28 - 2 = 20, so
      // progress 0.5 puts thumbX at 12 and centerX at 26.
      float thumbX = MathUtil.coerceIn(((Number)progress.getValue()).floatValue(), 0.0F, 1.0F) * (width - padding - thumbWidth - padding) + padding;
      float centerX = thumbWidth / 2.0F + thumbX;
      long black = ComposeCalls.BLACK;
      ThemePalette style = this.style;
      long shadowColor = ComposeCalls.withAlpha(style.isDark ? 0.22F : 0.08F, black);
      // The shadow starts 0.5 dp left of and 0.1 dp below the thumb, is 1 dp wider and taller, and
      // has a corner 0.5 dp larger.
      float shadowX = thumbX - DrawCalls.toPx(scope, 0.5F);
      float shadowY = DrawCalls.toPx(scope, 0.6F) + padding - DrawCalls.toPx(scope, 0.5F);
      long shadowOffset = (long)Float.floatToRawIntBits(shadowX) << 32 | (long)Float.floatToRawIntBits(shadowY) & 4294967295L;
      float shadowWidth = DrawCalls.toPx(scope, 1.0F) + thumbWidth;
      float shadowHeight = DrawCalls.toPx(scope, 1.0F) + thumbHeight;
      long shadowSize = (long)Float.floatToRawIntBits(shadowWidth) << 32 | (long)Float.floatToRawIntBits(shadowHeight) & 4294967295L;
      float shadowCorner = DrawCalls.toPx(scope, 0.5F) + thumbRadius;
      // Thumb shadow
      DrawCalls.drawRoundRect(scope, shadowColor, shadowOffset, shadowSize, (long)Float.floatToRawIntBits(shadowCorner) << 32 | (long)Float.floatToRawIntBits(shadowCorner) & 4294967295L, null, 240);
      long thumbOffset = (long)Float.floatToRawIntBits(thumbX) << 32 | (long)Float.floatToRawIntBits(padding) & 4294967295L;
      long thumbSize = (long)Float.floatToRawIntBits(thumbWidth) << 32 | (long)Float.floatToRawIntBits(thumbHeight) & 4294967295L;
      long thumbCorner = (long)Float.floatToRawIntBits(thumbRadius) << 32 | (long)Float.floatToRawIntBits(thumbRadius) & 4294967295L;
      // Thumb
      DrawCalls.drawRoundRect(scope, this.tint, thumbOffset, thumbSize, thumbCorner, null, 240);
      float fraction = MathUtil.coerceIn(((Number)progress.getValue()).floatValue(), 0.0F, 1.0F);
      boolean enabled = this.enabled;
      if (fraction < 0.5F) {
         // Off indicator fades out during the first half
         float alpha = MathUtil.coerceIn(1.0F - fraction * 2.0F, 0.0F, 1.0F) * (enabled ? 1.0F : 0.5F);
         long offColor = style.offIndicatorColor;
         DrawCalls.drawCircle(scope, ComposeCalls.withAlpha(DrawCalls.alpha(offColor) * alpha, offColor), DrawCalls.toPx(scope, 2.6F), (long)Float.floatToRawIntBits(centerX) << 32 | (long)Float.floatToRawIntBits(halfHeight) & 4294967295L, 0.0F, null, 120);
      } else {
         // On indicator grows during the second half
         float secondHalf = (fraction - 0.5F) * 2.0F;
         float alpha = MathUtil.coerceIn(secondHalf, 0.0F, 1.0F) * (enabled ? 1.0F : 0.5F);
         float maxHalfLength = DrawCalls.toPx(scope, 3.6F);
         // The half length never drops below 0.4 of 3.6 dp, so at fraction 0.5 the line reaches
         // 1.44 dp each way but has alpha 0, and at 1.0 it reaches 3.6 dp each way at full alpha.
         float halfLength = MathUtil.coerceIn(secondHalf, 0.4F, 1.0F) * maxHalfLength;
         long onColor = style.onIndicatorColor;
         DrawCalls.drawLine(scope, ComposeCalls.withAlpha(DrawCalls.alpha(onColor) * alpha, onColor), (long)Float.floatToRawIntBits(centerX) << 32 | (long)Float.floatToRawIntBits(halfHeight - halfLength) & 4294967295L, (long)Float.floatToRawIntBits(centerX) << 32 | (long)Float.floatToRawIntBits(halfHeight + halfLength) & 4294967295L, DrawCalls.toPx(scope, 1.8F));
      }

      return UnitValue.INSTANCE;
   }
}
