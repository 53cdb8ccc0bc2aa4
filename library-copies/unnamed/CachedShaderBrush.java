/*
 * Brush that builds its Shader through createShader only when the draw size changes. The shader is
 * kept in a holder object that is reused across calls, and applyTo pushes color, shader and alpha
 * into the draw parameters only where they differ.
 */
package unnamed;

import android.graphics.Shader;

public abstract class CachedShaderBrush extends DrawBrush {
    public CommandHistoryStore cachedPaint;
    // packed "unspecified" size
    public long lastSize = 9205357640488583168L;

    public abstract Shader createShader(long j);

    @Override
    public final void applyTo(float alpha, long size, DrawParams drawParams) {
        CommandHistoryStore cachedPaint = this.cachedPaint;
        // The shader is rebuilt when no holder exists yet or the size differs from the size it was
        // last built for.
        if (cachedPaint == null || !SizeUtils.sameSize(this.lastSize, size)) {
            // An unspecified size drops the cached holder and resets lastSize, so the paint
            // receives a null shader.
            if (SizeUtils.isUnspecified(size)) {
                this.cachedPaint = null;
                this.lastSize = 9205357640488583168L;
                cachedPaint = null;
            } else {
                cachedPaint = this.cachedPaint;
                if (cachedPaint == null) {
                    cachedPaint = new CommandHistoryStore(14, false);
                    this.cachedPaint = cachedPaint;
                }
                cachedPaint.value = createShader(size);
                this.cachedPaint = cachedPaint;
                this.lastSize = size;
            }
        }
        long currentColor = drawParams.getColor();
        long j2 = Colors.UNSPECIFIED;
        // Color is set to Colors.UNSPECIFIED only when it differs, so no redundant setter call is
        // made.
        if (!Colors.equal(currentColor, j2)) {
            drawParams.setColor(j2);
        }
        if (!FormatUtils.areEqual(drawParams.shader, cachedPaint != null ? (Shader) cachedPaint.value : null)) {
            drawParams.setShader(cachedPaint != null ? (Shader) cachedPaint.value : null);
        }
        // Paint alpha is stored as 0..255 and is compared on a 0..1 scale, so 255 matches 1.0f;
        // setAlpha runs only on a mismatch.
        if ((((float) drawParams.nativePaint.getAlpha()) / 255.0f == alpha ? (char) 1 : (char) 0) == 0) {
            drawParams.setAlpha(alpha);
        }
    }
}
