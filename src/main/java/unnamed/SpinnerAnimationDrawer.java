/*
 * Draw callback for an animated icon on a 24-unit grid, whose variant is chosen by the IconStyle
 * ordinal. Each call reads the animation progress, scales the canvas from the 24 by 24 viewport to
 * the draw size, and draws that variant's paths with transforms computed from the progress. The
 * observable value v cross-fades two layers with weights 1 - v and v: one drawn with the captured
 * DrawStyle, the other with none. Each nested transform sits between save and restore, so later
 * drawing and the caller see the canvas unchanged.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.DrawTransform;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;


public final class SpinnerAnimationDrawer implements FloatCallback {
    public final Paint $$this$drawWithContent;
    public final long $animationDuration;
    public final Path $clipFillPainter;
    public final DrawStyle $easing;
    public final Path $fadeShrinkPainter;
    public final Path $fillPainter;
    public final Path $flipPainter;
    public final Path $pausePainter;
    public final Path $pausePainter2;
    public final Path $pausePainter3;
    public final Path $playPainter;
    public final Path $rotatePainter;
    public final IconStyle $state;
    /**
     * Supplies the cross-fade value v, read fresh for each draw call.
     */
    public final State $transition$delegate;
    /**
     * Its progress state drives all the motion.
     */
    public final AnimationRunner $value$delegate;

    public SpinnerAnimationDrawer(AnimationRunner animationRunner, IconStyle iconStyle, Path vectorPath, Paint layoutHelper, Path vectorPath2, long j, DrawStyle easing, Path vectorPath3, Path vectorPath4, State observableFlag, Path vectorPath5, Path vectorPath6, Path vectorPath7, Path vectorPath8, Path vectorPath9) {
        this.$value$delegate = animationRunner;
        this.$state = iconStyle;
        this.$clipFillPainter = vectorPath;
        this.$$this$drawWithContent = layoutHelper;
        this.$fillPainter = vectorPath2;
        this.$animationDuration = j;
        this.$easing = easing;
        this.$playPainter = vectorPath3;
        this.$pausePainter = vectorPath4;
        this.$transition$delegate = observableFlag;
        this.$fadeShrinkPainter = vectorPath5;
        this.$rotatePainter = vectorPath6;
        this.$pausePainter2 = vectorPath7;
        this.$pausePainter3 = vectorPath8;
        this.$flipPainter = vectorPath9;
    }

    @Override
    public final Object invoke(Object obj) {
        float lerp;
        float f;
        float lerp2;
        Path vectorPath = this.$clipFillPainter;
        Paint layoutHelper = this.$$this$drawWithContent;
        DrawScope drawScope = (DrawScope) obj;
        Easing cubicEasing = HomeIconDrawing.EASE_STANDARD;
        // Progress is read once per call, so every transform in one frame uses the same value.
        float floatValue = ((Number) this.$value$delegate.progress.getValue()).floatValue();
        DrawContext drawContext = drawScope.getDrawContext();
        long size = DrawCalls.size(drawContext);
        drawContext.getCanvas().save();
        try {
            // Map the 24x24 icon viewport onto the drawing area
            DrawCalls.scale(drawContext.getTransform(), Float.intBitsToFloat((int) (DrawCalls.size(drawScope) >> 32)) / 24.0f, Float.intBitsToFloat((int) (DrawCalls.size(drawScope) & 4294967295L)) / 24.0f, 0L);
            int ordinal = this.$state.ordinal();
            State observableFlag = this.$transition$delegate;
            long j = this.$animationDuration;
            DrawStyle easing = this.$easing;
            // Ordinal 0 cross-fades two fixed paths, then moves a third path through a three-phase
            // bounce over the 0.27 to 0.92 progress window.
            if (ordinal == 0) {
                DrawCalls.drawPath(drawScope, this.$playPainter, j, 1.0f - ((Number) observableFlag.getValue()).floatValue(), easing, 48);
                DrawCalls.drawPath(drawScope, this.$pausePainter, j, ((Number) observableFlag.getValue()).floatValue(), null, 56);
                float lerp8 = HomeIconDrawing.progressFraction(floatValue, 0.27f, 0.92f);
                // Phase 1, the first 40% of the window: as the eased value runs from 0 to 1, the
                // vertical shift goes from 1.2 to -1.3, rotation from -10 to 7 and scale from 0.9
                // to 1.04.
                if (lerp8 < 0.4f) {
                    float invoke = cubicEasing.transform(HomeIconDrawing.progressFraction(lerp8, 0.0f, 0.4f));
                    f = 1.2f - 2.5f * invoke;
                    lerp = 17.0f * invoke + -10.0f;
                    lerp2 = invoke * 0.14f + 0.9f;
                } else if (lerp8 < 0.7f) {
                    float invoke2 = cubicEasing.transform(HomeIconDrawing.progressFraction(lerp8, 0.4f, 0.7f));
                    f = -1.3f + 1.5f * invoke2;
                    lerp = 7.0f - 10.0f * invoke2;
                    lerp2 = 1.04f - invoke2 * 0.04f;
                } else {
                    // invoke3 runs from 1 down to 0, so shift 0.2 and rotation -3 settle to 0
                    // while scale stays at 1.
                    float invoke3 = 1.0f - cubicEasing.transform(HomeIconDrawing.progressFraction(lerp8, 0.7f, 1.0f));
                    f = invoke3 * 0.2f;
                    lerp2 = 1.0f;
                    lerp = -3.0f * invoke3;
                }
                DrawContext drawContext2 = drawScope.getDrawContext();
                long size2 = DrawCalls.size(drawContext2);
                drawContext2.getCanvas().save();
                try {
                    DrawTransform transform = drawContext2.getTransform();
                    transform.translate(0.0f, f);
                    // Rotation and scale pivot on (12, 9.6), packed with x in the high 32 bits and
                    // y in the low bits.
                    DrawCalls.rotate(transform, lerp, (long) Float.floatToRawIntBits(12.0f) << 32 | Float.floatToRawIntBits(9.6f) & 4294967295L);
                    DrawCalls.scale(transform, lerp2, lerp2, (long) Float.floatToRawIntBits(12.0f) << 32 | Float.floatToRawIntBits(9.6f) & 4294967295L);
                    DrawCalls.drawPath(drawScope, this.$fadeShrinkPainter, j, 0.0f, easing, 52);
                } finally {
                    drawContext2.getCanvas().restore();
                    DrawCalls.setSize(drawContext2, size2);
                }
            } else if (ordinal != 1) {
                if (ordinal == 2) {
                    // Two damped oscillations with different second arguments move the body and
                    // the circle slightly out of step.
                    float progress = HomeIconDrawing.dampedOscillation(floatValue, 0.24f);
                    float progress2 = HomeIconDrawing.dampedOscillation(floatValue, 0.285f);
                    DrawContext drawContext3 = drawScope.getDrawContext();
                    long size3 = DrawCalls.size(drawContext3);
                    drawContext3.getCanvas().save();
                    try {
                        DrawTransform transform = drawContext3.getTransform();
                        transform.translate(0.0f, -0.32f * progress2);
                        // Squash and stretch: width grows by 0.012 and height shrinks by 0.015 per
                        // unit of oscillation, pivoting on (12, 19.5) near the bottom of the
                        // viewport.
                        DrawCalls.scale(transform, 0.012f * progress2 + 1.0f, 1.0f - progress2 * 0.015f, (long) Float.floatToRawIntBits(12.0f) << 32 | Float.floatToRawIntBits(19.5f) & 4294967295L);
                        DrawCalls.drawPath(drawScope, this.$pausePainter3, j, 1.0f - ((Number) observableFlag.getValue()).floatValue(), easing, 48);
                        DrawCalls.drawPath(drawScope, this.$flipPainter, j, ((Number) observableFlag.getValue()).floatValue(), null, 56);
                    } finally {
                        drawContext3.getCanvas().restore();
                        DrawCalls.setSize(drawContext3, size3);
                    }
                    DrawContext drawContext4 = drawScope.getDrawContext();
                    long size4 = DrawCalls.size(drawContext4);
                    drawContext4.getCanvas().save();
                    try {
                        DrawTransform transform = drawContext4.getTransform();
                        transform.translate(0.0f, -0.9f * progress);
                        DrawCalls.scale(transform, 0.022f * progress + 1.0f, 1.0f - progress * 0.025f, (long) Float.floatToRawIntBits(12.0f) << 32 | Float.floatToRawIntBits(8.92f) & 4294967295L);
                        // The circle at (12, 7.5) with radius 3.55 cross-fades like the paths and
                        // rises 0.9 units per unit of oscillation, more than the body's 0.32.
                        DrawCalls.drawCircle(drawScope, j, 3.55f, (long) Float.floatToRawIntBits(12.0f) << 32 | Float.floatToRawIntBits(7.5f) & 4294967295L, 1.0f - ((Number) observableFlag.getValue()).floatValue(), easing, 96);
                        DrawCalls.drawCircle(drawScope, j, 3.55f, (long) Float.floatToRawIntBits(12.0f) << 32 | Float.floatToRawIntBits(7.5f) & 4294967295L, ((Number) observableFlag.getValue()).floatValue(), null, 112);
                    } finally {
                        drawContext4.getCanvas().restore();
                        DrawCalls.setSize(drawContext4, size4);
                    }
                } else {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // lerp9 is a ramp over 0.29–0.43 multiplied by the complement of a ramp over
                    // 0.82–1.0; lerpStepped is the same kind of product using 0.54–0.6 and
                    // 0.64–0.73.
                    float fadeIn = HomeIconDrawing.lerpStepped(floatValue, 0.29f, 0.43f);
                    float lerp9 = (1.0f - HomeIconDrawing.lerpStepped(floatValue, 0.82f, 1.0f)) * fadeIn;
                    float spreadIn = HomeIconDrawing.lerpStepped(floatValue, 0.54f, 0.6f);
                    float lerpStepped = (1.0f - HomeIconDrawing.lerpStepped(floatValue, 0.64f, 0.73f)) * spreadIn;
                    // Rebuild the path as two strokes of three points each
                    vectorPath.reset();
                    // Each stroke blends by lerp9 from fixed resting points toward a target; with
                    // lerp9 at 0 the resting points stay unchanged. With lerpStepped at 0 the
                    // target is a vertical line at x 8.1 or 15.6, with points 1.8 apart around y
                    // 12. With lerpStepped at 1 it becomes a horizontal line at y 12, with points
                    // 1.05 apart in x.
                    for (int i = 0; i < 2; i++) {
                        float f11 = i == 0 ? 8.1f : 15.6f;
                        for (int i2 = 0; i2 < 3; i2++) {
                            float f12 = i == 0 ? i2 == 1 ? 10.0f : 7.2f : (i2 * 1.85f) + 13.1f;
                            float f13 = i == 0 ? (i2 * 2.7f) + 9.3f : 14.5f;
                            float f14 = i2 - 1;
                            float f15 = (1.05f * f14 * lerpStepped + f11 - f12) * lerp9 + f12;
                            float f16 = ((1.0f - lerpStepped) * (f14 * 1.8f) + 12.0f - f13) * lerp9 + f13;
                            if (i2 == 0) {
                                vectorPath.moveTo(f15, f16);
                            } else {
                                vectorPath.lineTo(f15, f16);
                            }
                        }
                    }
                    float lerp3 = ((Number) observableFlag.getValue()).floatValue();
                    Path vectorPath2 = this.$fillPainter;
                    // The filled path is drawn only when v > 0, inside an offscreen layer bounded
                    // by the viewport, so clearPath erases the stroke shape from that layer alone
                    // rather than from everything beneath it.
                    if (lerp3 > 0.0f) {
                        drawScope.getDrawContext().getCanvas().saveLayer(new Rect(0.0f, 0.0f, 24.0f, 24.0f), layoutHelper);
                        DrawCalls.drawPath(drawScope, vectorPath2, j, ((Number) observableFlag.getValue()).floatValue(), null, 56);
                        DrawCalls.clearPath(drawScope, vectorPath, easing);
                        drawScope.getDrawContext().getCanvas().restore();
                    }
                    DrawCalls.drawPath(drawScope, vectorPath2, j, 1.0f - ((Number) observableFlag.getValue()).floatValue(), easing, 48);
                    DrawCalls.drawPath(drawScope, vectorPath, j, 1.0f - ((Number) observableFlag.getValue()).floatValue(), easing, 48);
                }
            } else {
                // Ordinal 1 eases one full turn of 360 over progress 0.2826421 to 1, rotating
                // about the viewport centre (12, 12).
                float lerp6 = HomeIconDrawing.EASE_EMPHASIZED.transform(HomeIconDrawing.progressFraction(floatValue, 0.2826421f, 1.0f)) * 360.0f;
                DrawContext drawContext2 = drawScope.getDrawContext();
                long size2 = DrawCalls.size(drawContext2);
                drawContext2.getCanvas().save();
                try {
                    DrawCalls.rotate(drawContext2.getTransform(), lerp6, (long) Float.floatToRawIntBits(12.0f) << 32 | Float.floatToRawIntBits(12.0f) & 4294967295L);
                    DrawCalls.drawPath(drawScope, this.$rotatePainter, j, 1.0f - ((Number) observableFlag.getValue()).floatValue(), easing, 48);
                    DrawCalls.drawCircle(drawScope, j, 3.1f, (long) Float.floatToRawIntBits(12.0f) << 32 | Float.floatToRawIntBits(12.0f) & 4294967295L, 1.0f - ((Number) observableFlag.getValue()).floatValue(), easing, 96);
                    DrawCalls.drawPath(drawScope, this.$pausePainter2, j, ((Number) observableFlag.getValue()).floatValue(), null, 56);
                } finally {
                    drawContext2.getCanvas().restore();
                    DrawCalls.setSize(drawContext2, size2);
                }
            }
        } finally {
            // The outer restore undoes the viewport scale even if drawing throws.
            DrawCalls.restore(drawContext, size);
        }
        return Unit.INSTANCE;
    }
}
