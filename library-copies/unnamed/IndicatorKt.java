/*
 * Holds two composables that both follow the restart-group pattern: work out dirty bits from
 * parameter changes, then either emit content or skip to the group end, and finally register an
 * update object that reruns the call with the same arguments. Divider shadows its modifier and
 * draws it in a color read from DividerColorLocal. ShadowedBox wraps its content in a surface
 * whose shadow callback is remembered per shape.
 */
package unnamed;

public abstract class IndicatorKt {
  static {
    // Works out 2 × 25 / 2.4142137, about 20.71, once at class load; Divider uses it as the shadow
    // elevation.
    float f = 25;
    elevation = (2 * f) / 2.4142137F;
  }

  public static final float elevation;

  public static final void Divider(Modifier modifier, Composer composer, int i, int i2) {
    int dirty;
    composer.startRestartGroup(694251107);
    // Bit 1 of i2 marks the modifier as defaulted: dirty then gets 6, and the modifier is replaced
    // with ModifierCompanion.INSTANCE before drawing. Otherwise 4 means the modifier changed and 2
    // means it did not.
    int useDefault = i2 & 1;
    if (useDefault != 0) {
      dirty = i | 6;
    } else {
      dirty = (composer.changed(modifier) ? 4 : 2) | i;
    }
    if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
      if (useDefault != 0) {
        modifier = ModifierCompanion.INSTANCE;
      }
      Modifier shadow = ModifierUtils.shadow(modifier, elevation, 25.0F);
      long color = ((ColorValue) composer.consume(DividerColorLocal.INSTANCE)).value;
      DividerDraw.draw(composer, ComposeUtils.clickableWith(shadow, new IconDrawer(0, color)));
    } else {
      composer.skipToGroupEnd();
    }
    ApplyRecord endRestartGroup = composer.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new DividerUpdate(modifier, i, i2);
    }
  }

  public static final void ShadowedBox(ShadowShape shadowShape, Modifier modifier, long j, Composer composer, int i) {
    composer.startRestartGroup(1776202187);
    // 4 or 2 records a shape change and 32 or 16 a modifier change, while 128 is always set. So
    // dirty & 147 equals 146 only when both are unchanged and bit 1 is clear.
    int dirty = (composer.changed(shadowShape) ? 4 : 2) | i | (composer.changed(modifier) ? 32 : 16) | 128;
    if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
      composer.startDefaults();
      int flags;
      if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
        composer.skipToGroupEnd();
        flags = dirty & (-897);
      } else {
        flags = dirty & (-897);
        // Both 32-bit halves are NaN: the unspecified default.
        j = 9205357640488583168L;
      }
      composer.endDefaults();
      int shapeBits = flags & 14;
      boolean shapeChanged = shapeBits == 4;
      Object rememberedValue = composer.rememberedValue();
      // The shadow callback is rebuilt only when the shape bits read 4 (changed) or nothing has
      // been remembered yet.
      if (shapeChanged || rememberedValue == EmptyMarker.EMPTY) {
        rememberedValue = new SwitchCallback(9, shadowShape);
        composer.updateRememberedValue(rememberedValue);
      }
      Modifier shadow = ShadowModifiers.shadow(modifier, (FloatCallback) rememberedValue);
      AdapterFactory.surface(shadowShape, InsetsProvider.TopCenter, VelocityResult.composableLambda(-1653527038, new ShadowContentLambda(j, shadow), composer), composer, shapeBits | 432);
    } else {
      composer.skipToGroupEnd();
    }
    ApplyRecord endRestartGroup = composer.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new ShadowedBoxUpdate(shadowShape, modifier, j, i);
    }
  }
}
