/*
 * Draws an animated navigation icon. Vector paths around the centre (12, 12) are built once and
 * remembered in the composer: house walls with a door, a closed house body, a roof, a gear with a
 * round hole, shoulders in open and closed forms, and a rounded rectangle. These paths, a stroke,
 * a paint, a scratch path and an animated fill value go to SpinnerAnimationDrawer, which serves as
 * the canvas draw callback. The static helpers below supply the motion math, namely a damped
 * oscillation, a clamped fraction and a smoothstep, and five cubic Bézier easing curves are kept
 * as constants.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;


import android.graphics.Path;
import android.graphics.RectF;

public abstract class HomeIconDrawing {

    public static final void DrawHomeIcon(IconStyle style, AnimationRunner runner, Modifier modifier, float size, long seed, boolean dismissed, Composer composer, int changed) {
        // runner must be non-null, because getClass() fails at once on null.
        runner.getClass();
        // Opens a restart group that endRestartGroup closes at the end, so the icon can be
        // recomposed alone with the same arguments.
        composer.startRestartGroup(-211021334);

        int dirty;
        // Per-parameter change bits: unless the caller already set this slot's bits, style is
        // compared by ordinal and adds 4 when changed or 2 when unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(style.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        // runner adds 32 or 16 in the same way. The constant 3456 fills the modifier and size
        // slots so that they never read as changed.
        int flags = ((changed & 48) == 0 ? dirty | (composer.changed(runner) ? 32 : 16) : dirty) | 3456;
        if ((changed & 24576) == 0) {
            // seed and dismissed add their changed or unchanged bits only when the caller left
            // their slot bits clear.
            flags |= composer.changed(seed) ? 16384 : 8192;
        }

        if ((196608 & changed) == 0) {
            flags |= composer.changed(dismissed) ? 131072 : 65536;
        }

        Modifier resolvedModifier;
        // Skipping needs every slot to read as unchanged. For example, with bit 0 clear, an
        // unchanged style (2), runner (16), seed (8192) and dismissed (65536), plus 128 and 1024
        // from the constant, give 74898 under the mask 74899.
        if ((flags & 74899) != 74898 || !composer.getSkipping()) {
            composer.startDefaults();
            // If bit 1 is set and defaults are still valid, the caller's modifier is kept.
            // Otherwise the caller's modifier and size are used as passed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
            } else {
                resolvedModifier = modifier;
            }

            composer.endDefaults();
            // The fill value animates toward 1 when dismissed and toward 0 otherwise, over a 130
            // ms fast-out-slow-in tween. The drawer receives the State itself.
            State openVisibility = ComposeCalls.animateFloat(dismissed ? 1.0F : 0.0F, AnimationSpecKt.tween(130, 0, EasingKt.getFastOutSlowInEasing()), "navigation_icon_fill", composer, 0);
            Object resolved = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (resolved == empty) {
                // A stroke of width 1.65, built on the first composition and reused afterwards.
                resolved = DrawCalls.stroke(1.65F, 0.0F, 1, 1, 18);
                composer.updateRememberedValue(resolved);
            }

            Stroke spec = (Stroke)resolved;

            // Outline of the house walls with the door cut-out
            resolved = composer.rememberedValue();
            if (resolved == empty) {
                AndroidPath outlineBuilder = new AndroidPath();
                resolved = outlineBuilder;
                Path outline = outlineBuilder.getInternalPath();
                // Open wall path: the walls run from y 10.4 down to 19.2 with corners of radius 1.
                // The door is 4.6 wide, from x 9.7 to 14.3, rises to y 13.8, and has corners of
                // radius 0.5.
                outlineBuilder.moveTo(5.7F, 10.4F);
                outlineBuilder.lineTo(5.7F, 18.2F);
                outline.quadTo(5.7F, 19.2F, 6.7F, 19.2F);
                outlineBuilder.lineTo(9.7F, 19.2F);
                outlineBuilder.lineTo(9.7F, 14.3F);
                outline.quadTo(9.7F, 13.8F, 10.2F, 13.8F);
                outlineBuilder.lineTo(13.8F, 13.8F);
                outline.quadTo(14.3F, 13.8F, 14.3F, 14.3F);
                outlineBuilder.lineTo(14.3F, 19.2F);
                outlineBuilder.lineTo(17.3F, 19.2F);
                outline.quadTo(18.3F, 19.2F, 18.3F, 18.2F);
                outlineBuilder.lineTo(18.3F, 10.4F);
                composer.updateRememberedValue(resolved);
            }

            AndroidPath bezierpath = (AndroidPath)resolved;

            // The body path is keyed on the outline instance. It copies the outline, adds a line
            // up to the apex at (12, 5.2), and closes the shape.
            boolean outlineChanged = composer.changed(bezierpath);
            resolved = composer.rememberedValue();
            if (outlineChanged || resolved == empty) {
                AndroidPath houseBodyPath = new AndroidPath();
                resolved = houseBodyPath;
                DrawCalls.addPath(houseBodyPath, bezierpath);
                houseBodyPath.lineTo(12.0F, 5.2F);
                houseBodyPath.close();
                composer.updateRememberedValue(resolved);
            }

            AndroidPath houseBody = (AndroidPath)resolved;

            resolved = composer.rememberedValue();
            if (resolved == empty) {
                AndroidPath roofBuilder = new AndroidPath();
                resolved = roofBuilder;
                // Open roof stroke from (4, 10.6) to (20, 10.6), with a rounded peak whose control
                // point is at (12, 3.95), symmetric about x 12.
                roofBuilder.moveTo(4.0F, 10.6F);
                roofBuilder.lineTo(11.25F, 4.55F);
                roofBuilder.getInternalPath().quadTo(12.0F, 3.95F, 12.75F, 4.55F);
                roofBuilder.lineTo(20.0F, 10.6F);
                composer.updateRememberedValue(resolved);
            }

            AndroidPath roofPath = (AndroidPath)resolved;

            // Gear outline with 48 points, teeth every six points
            resolved = composer.rememberedValue();
            if (resolved == empty) {
                AndroidPath gearBuilder = new AndroidPath();
                resolved = gearBuilder;

                // Each step turns 7.5 degrees clockwise from the top. Phases 1 to 4 sit at radius
                // 9 and phases 0 and 5 at radius 7.35, giving 8 teeth. For example, step 0 lies at
                // (12, 4.65).
                for(int step = 0; step < 48; ++step) {
                    int phase = step % 6;
                    float radius;
                    if (phase != 0 && phase != 5) {
                        radius = 9.0F;
                    } else {
                        radius = 7.35F;
                    }

                    double angle = (step / 48.0 * 360.0 - 90.0) * 3.141592653589793 / 180.0;
                    float px = (float)Math.cos(angle) * radius + 12.0F;
                    float py = (float)Math.sin(angle) * radius + 12.0F;
                    if (step == 0) {
                        gearBuilder.moveTo(px, py);
                    } else {
                        gearBuilder.lineTo(px, py);
                    }
                }

                gearBuilder.close();
                composer.updateRememberedValue(resolved);
            }

            AndroidPath gearPath = (AndroidPath)resolved;

            boolean gearChanged = composer.changed(gearPath);
            resolved = composer.rememberedValue();
            if (gearChanged || resolved == empty) {
                // Keyed on the gear instance: combines the gear outline with the inner circle
                // added below.
                AndroidPath holedGear = new AndroidPath();
                resolved = holedGear;
                DrawCalls.setFillType(holedGear, 1);
                DrawCalls.addPath(holedGear, gearPath);
                // The builder's rect is created only once and reused for the oval.
                // Adds a circle of radius 3.1 centred on (12, 12), inside the gear outline.
                holedGear.addOval(new Rect(8.9F, 8.9F, 15.1F, 15.1F), androidx.compose.ui.graphics.Path.Direction.CounterClockwise);
                composer.updateRememberedValue(resolved);
            }

            AndroidPath gearWithHole = (AndroidPath)resolved;

            resolved = composer.rememberedValue();
            if (resolved == empty) {
                AndroidPath shouldersBuilder = new AndroidPath();
                resolved = shouldersBuilder;
                // Two symmetric cubic curves from (5.1, 19.5) up to (12, 14.3) and back down to
                // (18.9, 19.5).
                shouldersBuilder.moveTo(5.1F, 19.5F);
                shouldersBuilder.cubicTo(5.35F, 15.7F, 8.1F, 14.3F, 12.0F, 14.3F);
                shouldersBuilder.cubicTo(15.9F, 14.3F, 18.65F, 15.7F, 18.9F, 19.5F);
                composer.updateRememberedValue(resolved);
            }

            AndroidPath shouldersPath = (AndroidPath)resolved;

            boolean shouldersChanged = composer.changed(shouldersPath);
            resolved = composer.rememberedValue();
            // Keyed on the open shoulders path: closing it adds a straight base line along y 19.5.
            if (shouldersChanged || resolved == empty) {
                AndroidPath closedShoulders = new AndroidPath();
                resolved = closedShoulders;
                DrawCalls.addPath(closedShoulders, shouldersPath);
                closedShoulders.close();
                composer.updateRememberedValue(resolved);
            }

            AndroidPath shouldersBody = (AndroidPath)resolved;

            resolved = composer.rememberedValue();
            if (resolved == empty) {
                AndroidPath rrectBuilder = new AndroidPath();
                resolved = rrectBuilder;
                float rx = 2.5F;
                // Both 32-bit halves hold the float bits of 2.5, so the x and y corner radii are
                // equal, and all four corners use this radius.
                long bl = (long)Float.floatToRawIntBits(rx) << 32 | (long)Float.floatToRawIntBits(rx) & 4294967295L;
                // The rectangle spans (3.3, 4.8) to (20.7, 19.2), which makes it 17.4 wide and
                // 14.4 tall.
                rrectBuilder.addRoundRect(DrawCalls.roundRect(3.3F, 4.8F, 20.7F, 19.2F, bl, bl, bl, bl), androidx.compose.ui.graphics.Path.Direction.CounterClockwise);
                composer.updateRememberedValue(resolved);
            }

            AndroidPath rrectPath = (AndroidPath)resolved;

            resolved = composer.rememberedValue();
            if (resolved == empty) {
                // An empty path that is created once and handed to the drawer for reuse on each
                // draw.
                resolved = new AndroidPath();
                composer.updateRememberedValue(resolved);
            }

            AndroidPath scratchPath = (AndroidPath)resolved;

            resolved = composer.rememberedValue();
            if (resolved == empty) {
                // A single paint, remembered for the life of this slot.
                resolved = AndroidPaint_androidKt.Paint();
                composer.updateRememberedValue(resolved);
            }

            Paint progressRecord = (Paint)resolved;
            Modifier controlModifier = DrawCalls.sizeDp(resolvedModifier, size);
            int runnerBits = flags & 112;
            // The runner slot reads 32 only when runner changed, which rebuilds the launch action
            // bound to the modifier.
            boolean runnerChanged = runnerBits == 32;
            resolved = composer.rememberedValue();
            if (runnerChanged || resolved == empty) {
                resolved = new LaunchAction(2, runner);
                composer.updateRememberedValue(resolved);
            }

            Modifier boundModifier = DrawCalls.withRunner(controlModifier, (Function1)resolved);
            // All checks use |, so every changed call records its value. The style bits equal 4
            // only when style changed, and the seed term is true when the caller marked the seed
            // as changed or when a fresh comparison finds a difference.
            boolean invalid = runnerBits == 32 | (flags & 14) == 4 | composer.changedInstance(scratchPath) | composer.changed(openVisibility)
                    | composer.changedInstance(progressRecord) | composer.changedInstance(rrectPath)
                    | (((57344 & flags) ^ 24576) > 16384 && composer.changed(seed) || (flags & 24576) == 16384)
                    | composer.changedInstance(spec) | composer.changedInstance(bezierpath) | composer.changedInstance(houseBody)
                    | composer.changedInstance(roofPath) | composer.changedInstance(gearPath) | composer.changedInstance(gearWithHole)
                    | composer.changedInstance(shouldersPath) | composer.changedInstance(shouldersBody);
            resolved = composer.rememberedValue();
            if (invalid || resolved == empty) {
                // The drawer captures every path, the paint, the stroke, seed, style and the fill
                // State, and it is rebuilt whenever any of them is replaced.
                resolved = new SpinnerAnimationDrawer(runner, style, scratchPath, progressRecord, rrectPath, seed, spec, bezierpath, houseBody, openVisibility, roofPath, gearPath, gearWithHole, shouldersPath, shouldersBody);
                composer.updateRememberedValue(resolved);
            }

            // Draws on a canvas sized by size, using the modifier that carries the runner action.
            TimerHelper.drawCanvas(boundModifier, (Function1)resolved, composer, 0);
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }

        // The scope is non-null only when this group can recompose. The callback passes the
        // caller's original changed value, not the computed flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeAction(style, runner, resolvedModifier, size, seed, dismissed, changed));
        }

    }

    /**
     * Zero outside the open interval from launchFraction to 1, so a launchFraction of 1 or more
     * always returns before the division. Inside it, a rising and decaying envelope scales a sine
     * that fades by (1 - t) squared. For example, progress 0.6 with launchFraction 0.2 gives t 0.5
     * and a result of about -0.028.
     */
    public static final float dampedOscillation(float progress, float launchFraction) {
        float result;
        if (progress <= launchFraction || progress >= (float)1.0) {
            result = (float)0.0;
            return result;
        }

        float normalized = (progress - launchFraction) / ((float)1.0 - launchFraction);

        double t = normalized;
        double envelope = (1.0 - Math.exp(-16.0 * t)) * 2.4;
        double decayed = Math.exp(-2.4 * t) * envelope;
        double wave = Math.sin(t * 6.5973445725385655) * decayed;
        double remaining = 1.0F - normalized;
        return (float)(wave * remaining * remaining);
    }

    /**
     * Maps value linearly so that start gives 0 and end gives 1, clamped. For example, 5 between 0
     * and 10 gives 0.5, and 15 gives 1.
     */
    public static final float progressFraction(float value, float start, float end) {
        return RangesKt.coerceIn((value - start) / (end - start), 0.0F, 1.0F);
    }

    /**
     * Computes 3f² - 2f³ from the clamped fraction f. For example, f 0.25 gives 0.15625 and f 0.5
     * gives 0.5, with zero slope at both ends.
     */
    public static final float smoothStep(float value, float start, float end) {
        float fraction = progressFraction(value, start, end);
        return (3.0F - fraction * 2.0F) * (fraction * fraction);
    }

    /** smoothStep under the name SpinnerAnimationDrawer calls it. */
    public static final float lerpStepped(float value, float start, float end) {
        return smoothStep(value, start, end);
    }

    public static final CubicBezierEasing EASE_IN;
    public static final CubicBezierEasing EASE_OUT;
    public static final CubicBezierEasing EASE_IN_OUT;
    public static final CubicBezierEasing EASE_STANDARD;
    public static final CubicBezierEasing EASE_EMPHASIZED;

    static {
        // Each curve takes the two control points x1, y1, x2, y2, and each runs from (0, 0) to (1,
        // 1).
        EASE_IN = new CubicBezierEasing(0.42F, 0.0F, 1.0F, 1.0F);
        EASE_OUT = new CubicBezierEasing(0.14F, 0.0F, 0.45F, 1.0F);
        EASE_IN_OUT = new CubicBezierEasing(0.11F, 0.0F, 0.42F, 1.0F);
        EASE_STANDARD = new CubicBezierEasing(0.25F, 0.0F, 0.35F, 1.0F);
        EASE_EMPHASIZED = new CubicBezierEasing(0.23F, 0.01F, 0.45F, 1.0F);
    }

}
