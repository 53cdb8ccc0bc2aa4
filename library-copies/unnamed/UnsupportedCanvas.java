/*
 * A CanvasOps whose every method throws UnsupportedOperationException without reading its
 * arguments, so no drawing, clipping, transform, save or restore call can succeed through it. It
 * holds no instance state, and one shared instance is created when the class loads. Passing it
 * where a canvas is required makes any use fail at the first call.
 */
package unnamed;

public final class UnsupportedCanvas implements CanvasOps
{
    /**
     * Shared instance; the class has no other fields, so every instance behaves the same.
     */
    public static final UnsupportedCanvas INSTANCE;

    static {
        INSTANCE = new UnsupportedCanvas();
    }

    @Override
    public final void drawArc(final float n, final float n2, final float n3, final float n4, final float n5, final PaintSpec paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImage(final ImageData image, final PaintSpec paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(final float n, final float n2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void rotate(final float n) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawCircle(final float n, final long n2, final PaintSpec paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImageRect(final ImageData image, final long n, final long n2, final long n3, final PaintSpec paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRect(final float n, final float n2, final float n3, final float n4, final int n5) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void moveTo(final float n, final float n2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPath(final GraphicsPath path, final PaintSpec paint) {
        throw new UnsupportedOperationException();
    }

    /**
     * save and restore both throw, so no save and restore pairing can ever begin on this canvas.
     */
    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(final float n, final float n2, final float n3, final float n4, final float n5, final float n6, final PaintSpec paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(final long n, final long n2, final PaintSpec paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void finishLayer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawText(final RectBounds bounds, final PaintSpec paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(final float n, final float n2, final float n3, final float n4, final PaintSpec paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void transform(final float[] array) {
        // The matrix array is never read, so even a null argument leads to
        // UnsupportedOperationException rather than NullPointerException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(final GraphicsPath path) {
        throw new UnsupportedOperationException();
    }
}
