/*
 * A callback with three modes. Mode 0 builds two curved paths and a horizontal gradient brush in a
 * cache draw scope and returns a content-drawing step that uses them. Mode 1 draws either filled
 * discs or a stroked ring in the state's color. Mode 2 applies the flag to both parts of a
 * FlagPair and wraps the input in a PairedLayout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.compose.runtime.State;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Pair;
import kotlin.Unit;
import unnamed.DialogParts.ColorValue;

public final class PaintModifierFunction implements FloatCallback {
	public final int mode;
	public final Object state;
	public final boolean animated;

	public PaintModifierFunction(FlagPair state, boolean animated) {
		this.mode = 2;
		this.state = state;
		this.animated = animated;
	}

	@Override
	public final Object invoke(Object obj) {
		int mode = this.mode;
		boolean animated = this.animated;
		Object state = this.state;
		switch (mode) {
			case 0:
				State flag = (State) state;
				CacheDrawScope context = (CacheDrawScope) obj;
				context.getClass();
				// The size packs width float bits in the high 32 bits and height in the low 32.
				// Example: 100 by 40 unpacks to width 100f and height 40f.
				float width = Float.intBitsToFloat((int) (DrawCalls.size(context) >> 32));
				float height = Float.intBitsToFloat((int) (DrawCalls.size(context) & 4294967295L));
				Path topPath = AndroidPath_androidKt.Path();
				// The top shape runs from (0.16w, 0.08h) to (0.84w, 0.08h) through controls at
				// -0.02h, then returns through controls at 0.12h. For a 100 by 40 scope it starts
				// at (16, 3.2), with control heights -0.8 and 4.8.
				topPath.moveTo(width * 0.16f, height * 0.08f);
				float f = height * (-0.02f);
				topPath.cubicTo(width * 0.32f, f, width * 0.68f, f, width * 0.84f, height * 0.08f);
				float f2 = height * 0.12f;
				topPath.cubicTo(width * 0.68f, f2, width * 0.32f, f2, width * 0.16f, height * 0.08f);
				topPath.close();
				Path bottomPath = AndroidPath_androidKt.Path();
				// The bottom shape runs from (0.2w, 0.92h) to (0.8w, 0.92h) through controls at
				// 0.88h and returns through controls at the full height.
				bottomPath.moveTo(width * 0.2f, height * 0.92f);
				float f3 = 0.88f * height;
				bottomPath.cubicTo(width * 0.38f, f3, width * 0.62f, f3, width * 0.8f, height * 0.92f);
				bottomPath.cubicTo(width * 0.62f, 1.0f * height, width * 0.38f, 1.0f * height, width * 0.2f, height * 0.92f);
				bottomPath.close();
				long coolColor = StateUtils.colorOf(4293587967L);
				long warmColor = StateUtils.colorOf(4294964200L);
				// There are five stops at 0, 0.25, 0.5, 0.75 and 1. Both ends are white with alpha
				// 0, the middle is opaque white, and the two sides are tinted at alpha 0.35 and
				// 0.25.
				Pair[] stops = {new Pair(Float.valueOf(0.0f), new ColorValue(ColorValue.withAlpha(0.0f, ColorValue.WHITE))), new Pair(Float.valueOf(0.25f), new ColorValue(ColorValue.withAlpha(0.35f, coolColor))), new Pair(Float.valueOf(0.5f), new ColorValue(ColorValue.WHITE)), new Pair(Float.valueOf(0.75f), new ColorValue(ColorValue.withAlpha(0.25f, warmColor))), new Pair(Float.valueOf(1.0f), new ColorValue(ColorValue.withAlpha(0.0f, ColorValue.WHITE)))};
				Pair[] stopsCopy = Arrays.copyOf(stops, 5);
				// Horizontal gradient from (0, 0) to (+infinity, 0), packed as two float bit patterns.
				long start = ((long) Float.floatToRawIntBits(0.0f)) << 32 | (Float.floatToRawIntBits(0.0f) & 4294967295L);
				long end = ((long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY)) << 32 | (Float.floatToRawIntBits(0.0f) & 4294967295L);
				// The two loops split the stop pairs into parallel color and position lists in the
				// same order, so index i in each list describes the same stop.
				ArrayList colors = new ArrayList<>(stopsCopy.length);
				for (int index = 0; index < stopsCopy.length; index++) {
					colors.add(new ColorValue(((ColorValue) stopsCopy[index].getSecond()).value));
				}
				ArrayList positions = new ArrayList<>(stopsCopy.length);
				for (int index = 0; index < stopsCopy.length; index++) {
					positions.add(Float.valueOf(((Number) stopsCopy[index].getFirst()).floatValue()));
				}
				Brush gradient = PaintModifierCalls.linearGradient(colors, positions, start, end);
				// The paths and brush are built in the cache block and captured by the draw step,
				// so they are rebuilt only when the cache is rebuilt, not on every draw.
				return context.onDrawWithContent(new DragHandler(animated, topPath, gradient, bottomPath, flag));
			case 1:
				DrawScope canvas = (DrawScope) obj;
				State colorState = (State) state;
				canvas.getClass();
				// The radius is half the smaller side: 48 by 60 gives 24.
				float radius = DrawCalls.minDimension(DrawCalls.size(canvas)) / 2.0f;
				if (animated) {
					// The white disc is drawn second, at 0.42 of the radius, so it sits on top;
					// with radius 24 it has radius 10.08.
					DrawCalls.drawCircle(canvas, ComposeCalls.colorValue(colorState.getValue()), radius, 0L, 0.0f, null, 124);
					DrawCalls.drawCircle(canvas, ColorValue.WHITE, radius * 0.42f, 0L, 0.0f, null, 124);
				} else {
					// The stroke is centered on the circle, so a radius shrunk by toPx(1) with
					// width toPx(1.8) keeps the outer edge 0.1 of a unit inside the bounds.
					DrawCalls.drawCircle(canvas, ComposeCalls.colorValue(colorState.getValue()), radius - DrawCalls.toPx(canvas, 1.0f), 0L, 0.0f, DrawCalls.stroke(DrawCalls.toPx(canvas, 1.8f), 0.0f, 0, 0, 30), 108);
				}
				return Unit.INSTANCE;
			default:
				Object input = obj;
				FlagPair pair = (FlagPair) state;
				// Both parts get the same flag before the layout wraps the input.
				pair.first.setEnabled(animated);
				pair.second.setEnabled(animated);
				return new PairedLayout(input, pair);
		}
	}

	/**
	 * Used for modes 0 and 1. In mode 1 the State's value is read as the color.
	 */
	public PaintModifierFunction(boolean animated, State state, int mode) {
		this.mode = mode;
		this.animated = animated;
		this.state = state;
	}
}
