package unnamed;

/**
 * Each classId is one body that uses the captured $color. Size values are packed as float bit
 * patterns, with width in the high 32 bits and height in the low 32.
 */
public final class IconDrawer implements FloatCallback {
    public final long $color;
    // Selects which merged lambda body runs.
    public final int classId;

    /**
     * The one-argument constructor always selects body 1.
     */
    public IconDrawer(long j) {
        this.classId = 1;
        this.$color = j;
    }

    public IconDrawer(int i, long j) {
        this.classId = i;
        this.$color = j;
    }

    @Override
    public final Object invoke(Object obj) {
        long j = this.$color;
        iv2 unit = iv2.a;
        int i = this.classId;
        switch (i) {
            case 0:
                dq drawCache = (dq) obj;
                long packedSize = drawCache.e.d();
                // Half the width, so a width of 48 gives 24.
                float intBitsToFloat = Float.intBitsToFloat((int) (packedSize >> 32)) / 2.0f;
                return drawCache.a(new RippleLayer(intBitsToFloat, AdapterFactory.createBrush(drawCache, intBitsToFloat), new Tint(5, j)));
            case 1:
                kb0 drawScope = (kb0) obj;
                long sizePacked = drawScope.d();
                float intBitsToFloat2 = Float.intBitsToFloat((int) (sizePacked >> 32));
                float intBitsToFloat3 = Float.intBitsToFloat((int) (sizePacked & 4294967295L));
                // The fill with $color is drawn first, so the two gradients drawn after it land on
                // top.
                kb0.w0(drawScope, j, 0.0f, 0L, 0.0f, null, 126);
                // This is 8.5% of the width, so a width of 200 gives 17.
                float f2 = intBitsToFloat2 * 0.085f;
                Dialogs.drawGradient(drawScope, intBitsToFloat2, intBitsToFloat3, f2, 0.27f, 0.5f, 0.43f, 0.65f);
                Dialogs.drawGradient(drawScope, intBitsToFloat2, intBitsToFloat3, f2, 0.43f, 0.65f, 0.73f, 0.34f);
                return unit;
            case 2:
                DrawScopeDelegate delegate = (DrawScopeDelegate) obj;
                kb0.p0(delegate, j, 0L, 0.0f, null, 126);
                delegate.flush();
                return unit;
            case 3:
                ResumeRequest resumeRequest = (ResumeRequest) obj;
                // The block runs only when both block and continuation are set. An exception from
                // the block is wrapped in Failure and passed to resumeWith instead of being
                // thrown.
                FloatCallback floatCallback = (FloatCallback) resumeRequest.block;
                if (floatCallback != null) {
                    xq continuation = resumeRequest.continuation;
                    if (continuation != null) {
                        Object obj2;
                        try {
                            obj2 = floatCallback.invoke(j);
                        } catch (Throwable th) {
                            obj2 = new Failure(th);
                        }
                        continuation.resumeWith(obj2);
                    }
                    return unit;
                }
                return unit;
            case 4:
                ((PointerInput) obj).emit(PointerIcons.DEFAULT, new k92(CursorType.Cursor, j, PointerAlignment.Middle, true));
                return unit;
            case 5:
                kb0 drawScope2 = (kb0) obj;
                long sizePacked2 = drawScope2.d();
                // The tip sits at 56% of the width and 50% of the height. A 100x40 box gives (56,
                // 20).
                float intBitsToFloat4 = Float.intBitsToFloat((int) (sizePacked2 >> 32)) * 0.56f;
                float intBitsToFloat5 = Float.intBitsToFloat((int) (sizePacked2 & 4294967295L)) * 0.5f;
                float px = drawScope2.z(4.6f);
                PathShape paint = PathFactory.create();
                // Three points form an open polyline: upper left, tip to the right, lower left.
                paint.moveTo(intBitsToFloat4 - (px * 0.65f), intBitsToFloat5 - px);
                paint.lineTo((px * 0.55f) + intBitsToFloat4, intBitsToFloat5);
                paint.lineTo(intBitsToFloat4 - (px * 0.65f), intBitsToFloat5 + px);
                float px2 = drawScope2.z(1.6f);
                StrokeStyle style = new StrokeStyle(px2, 0.0f, 1, 1, 18);
                kb0.l(drawScope2, paint, j, 0.0f, style, 52);
                return unit;
            case 6:
                kb0 drawScope3 = (kb0) obj;
                float px3 = drawScope3.z(1.7f);
                long sizePacked3 = drawScope3.d();
                float intBitsToFloat6 = Float.intBitsToFloat((int) (sizePacked3 >> 32)) / 2.0f;
                float intBitsToFloat7 = Float.intBitsToFloat((int) (sizePacked3 & 4294967295L)) / 2.0f;
                // The centre is repacked the same way as the size. A 40x40 box gives (20, 20).
                long floatToIntBits = Float.floatToRawIntBits(intBitsToFloat6);
                int floatToIntBits2 = Float.floatToRawIntBits(intBitsToFloat7);
                long j3 = (floatToIntBits << 32) | (4294967295L & floatToIntBits2);
                // The two w0 calls use 36% and 16% of the shorter side. A 50x80 box gives 18 and
                // 8.
                float minDimension = SizeMath.minDimension(drawScope3.d()) * 0.36f;
                float minDimension2 = SizeMath.minDimension(drawScope3.d()) * 0.16f;
                StrokeStyle style2 = new StrokeStyle(px3, 0.0f, 0, 0, 30);
                kb0.w0(drawScope3, j, minDimension, j3, 0.0f, style2, 104);
                StrokeStyle style3 = new StrokeStyle(px3, 0.0f, 0, 0, 30);
                kb0.w0(drawScope3, j, minDimension2, j3, 0.0f, style3, 104);
                return unit;
            case 7:
                kb0 drawScope4 = (kb0) obj;
                long sizePacked4 = drawScope4.d();
                float intBitsToFloat8 = Float.intBitsToFloat((int) (sizePacked4 >> 32)) * 0.52f;
                float intBitsToFloat9 = Float.intBitsToFloat((int) (sizePacked4 & 4294967295L)) * 0.5f;
                float px4 = drawScope4.z(3.2f);
                float px5 = drawScope4.z(2.6f);
                // Two polylines are drawn, one above the centre rising to a peak and one below
                // falling to a low point. Each sits px5 from the centre.
                PathShape paint2 = PathFactory.create();
                paint2.moveTo(intBitsToFloat8 - px4, intBitsToFloat9 - px5);
                paint2.lineTo(intBitsToFloat8, (intBitsToFloat9 - px5) - px4);
                paint2.lineTo(px4 + intBitsToFloat8, intBitsToFloat9 - px5);
                PathShape paint3 = PathFactory.create();
                paint3.moveTo(intBitsToFloat8 - px4, px5 + intBitsToFloat9);
                paint3.lineTo(intBitsToFloat8, px4 + (px5 + intBitsToFloat9));
                paint3.lineTo(px4 + intBitsToFloat8, intBitsToFloat9 + px5);
                float px6 = drawScope4.z(1.4f);
                StrokeStyle style4 = new StrokeStyle(px6, 0.0f, 1, 1, 18);
                kb0.l(drawScope4, paint2, j, 0.0f, style4, 52);
                kb0.l(drawScope4, paint3, j, 0.0f, style4, 52);
                return unit;
            case 8:
                kb0 drawScope5 = (kb0) obj;
                long sizePacked5 = drawScope5.d();
                float intBitsToFloat10 = Float.intBitsToFloat((int) (sizePacked5 >> 32)) * 0.46f;
                float intBitsToFloat11 = Float.intBitsToFloat((int) (sizePacked5 & 4294967295L)) * 0.5f;
                // m is 30% of the shorter side. The arms end 0.6*m right of x and the tip lies
                // 0.5*m left of it.
                float minDimension3 = SizeMath.minDimension(drawScope5.d()) * 0.3f;
                PathShape paint4 = PathFactory.create();
                paint4.moveTo((minDimension3 * 0.6f) + intBitsToFloat10, intBitsToFloat11 - minDimension3);
                paint4.lineTo(intBitsToFloat10 - (minDimension3 * 0.5f), intBitsToFloat11);
                paint4.lineTo((minDimension3 * 0.6f) + intBitsToFloat10, intBitsToFloat11 + minDimension3);
                float px7 = drawScope5.z(1.9f);
                StrokeStyle style5 = new StrokeStyle(px7, 0.0f, 1, 1, 18);
                kb0.l(drawScope5, paint4, j, 0.0f, style5, 52);
                return unit;
            case 9:
                kb0 drawScope6 = (kb0) obj;
                long sizePacked6 = drawScope6.d();
                float intBitsToFloat12 = Float.intBitsToFloat((int) (sizePacked6 >> 32));
                float intBitsToFloat13 = Float.intBitsToFloat((int) (4294967295L & sizePacked6));
                PathShape paint5 = PathFactory.create();
                // Points are fractions of the box. A 100x100 box gives (20,52), (42,74) and
                // (82,30).
                paint5.moveTo(intBitsToFloat12 * 0.2f, intBitsToFloat13 * 0.52f);
                paint5.lineTo(intBitsToFloat12 * 0.42f, intBitsToFloat13 * 0.74f);
                paint5.lineTo(intBitsToFloat12 * 0.82f, intBitsToFloat13 * 0.3f);
                float px8 = drawScope6.z(1.8f);
                StrokeStyle style6 = new StrokeStyle(px8, 0.0f, 1, 1, 18);
                kb0.l(drawScope6, paint5, j, 0.0f, style6, 52);
                return unit;
            default:
                kb0 drawScope7 = (kb0) obj;
                float px9 = drawScope7.z(1.8f);
                // With a 100x100 box, the centre is (44,44) and the radius is 28. The line then
                // runs from (64.16,64.16) to (80,80).
                float minDimension4 = SizeMath.minDimension(drawScope7.d()) * 0.28f;
                long sizePacked7 = drawScope7.d();
                long sizePacked8 = drawScope7.d();
                float intBitsToFloat14 = Float.intBitsToFloat((int) (sizePacked7 >> 32)) * 0.44f;
                float intBitsToFloat15 = Float.intBitsToFloat((int) (sizePacked8 & 4294967295L)) * 0.44f;
                long j4 = (Float.floatToRawIntBits(intBitsToFloat15) & 4294967295L) | ((long) Float.floatToRawIntBits(intBitsToFloat14) << 32);
                // This is the same object as drawScope7, cast again.
                kb0 drawScope8 = (kb0) obj;
                StrokeStyle style7 = new StrokeStyle(px9, 0.0f, 0, 0, 30);
                kb0.w0(drawScope8, j, minDimension4, j4, 0.0f, style7, 104);
                float f3 = minDimension4 * 0.72f;
                long floatToIntBits3 = (Float.floatToRawIntBits(intBitsToFloat15 + f3) & 4294967295L) | ((long) Float.floatToRawIntBits(intBitsToFloat14 + f3) << 32);
                long sizePacked9 = drawScope8.d();
                long floatToIntBits4 = Float.floatToRawIntBits(0.8f * Float.intBitsToFloat((int) (sizePacked9 >> 32)));
                long sizePacked10 = drawScope8.d();
                drawScope8.l0(j, floatToIntBits3, (floatToIntBits4 << 32) | (4294967295L & Float.floatToRawIntBits(Float.intBitsToFloat((int) (sizePacked10 & 4294967295L)) * 0.8f)), px9);
                return unit;
        }
    }
}
