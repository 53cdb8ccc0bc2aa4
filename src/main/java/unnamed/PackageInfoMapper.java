/*
 * Runs one of many small one-argument callbacks, chosen by a numeric kind. Each instance pairs a
 * kind code with a captured receiver. invoke casts that receiver and its argument to the types the
 * chosen branch expects, then runs that branch. The branches include toString helpers,
 * alignment-line and inset-ruler placement, border drawing through a cached bitmap, SHA-256
 * fingerprints of zip entries, and mapping and filtering of installed apps. The kind is fixed at
 * construction, so the receiver must match that branch's type; a mismatch only surfaces as a
 * ClassCastException when invoke runs. Branch 17 creates new instances of itself to recurse
 * through nodes, and every throwable leaves through sneakyThrow unwrapped.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Network;
import android.os.CancellationSignal;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dorvitra.activation.adb.AdbPairingService;
import com.lornera.cjd.R;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.Unit;

/**
 * Each instance is a closure over one captured value. kind picks which branch of invoke runs and
 * how the value and the argument are cast. Both fields are final, so an instance keeps one
 * behavior for its whole life.
 */
public final class PackageInfoMapper implements UnaryFunction {
    public final int kind;
    /**
     * Receiver for the chosen branch, cast to a different type in each case; the default branch
     * returns it unchanged.
     */
    public final Object value;

    /**
     * Fixes kind at 20, the edit-command formatter, so current becomes the command that gets the
     * arrow marker in that branch's output. The tag argument only tells this overload apart from
     * the general one and is not stored.
     */
    public PackageInfoMapper(TextEditCommand current, ConstructorTag tag) {
        kind = 20;
        this.value = current;
    }

    /**
     * Switches on kind. Every branch casts receiver and arg without checking, so a value of the
     * wrong type throws ClassCastException here. Branches with nothing to return give
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object arg) {
        try {
            int kind = this.kind;
            // Shared scratch locals. result starts null and is the answer of branches 16 and 26.
            // index starts at 0; it is a list position in branch 25 and a true/false flag in
            // branch 26. defaultMatch is what branch 19 returns for non-focusable elements.
            Object result = null;
            int index = 0;
            boolean defaultMatch = true;
            Unit unit = Unit.INSTANCE;
            Object receiver = this.value;
            switch (kind) {
                case 0:
                    // Prints a placeholder for the collection's own reference instead of calling
                    // its toString, which would recurse without end for a collection that contains
                    // itself.
                    return arg == (BaseCollection) receiver ? "(this Collection)" : String.valueOf(arg);
                case 1:
                    {
                        BaseMap map = (BaseMap) receiver;
                        Map.Entry entry = (Map.Entry) arg;
                        // getClass acts as a null check: a null entry throws NullPointerException
                        // before anything is appended.
                        entry.getClass();
                        StringBuilder builder = new StringBuilder();
                        Object key = entry.getKey();
                        // Key and value are each replaced by the placeholder when they are the map
                        // itself; e.g. an entry with key "a" whose value is the map prints as
                        // a=(this Map).
                        StringBuilder keyPart = builder.append(key == map ? "(this Map)" : String.valueOf(key))
                                .append('=');
                        Object value = entry.getValue();
                        return keyPart.append(value != map ? String.valueOf(value) : "(this Map)").toString();
                    }
                case 2:
                    // Forwards the network to a static handler on the service and returns whatever
                    // that handler returns.
                    return AdbPairingService.handleNetwork((AdbPairingService) receiver, (Network) arg);
                case 3:
                    {
                        LocalAwareNode node = (LocalAwareNode) receiver;
                        NodeScope scope = (NodeScope) arg;
                        // Reads the local context for this node at call time, so onUpdate gets the
                        // value in effect now rather than one captured earlier.
                        node.onUpdate.invoke(scope, CompositionLocalAccess.readLocal(node, AndroidCompositionLocals_androidKt.getLocalContext()));
                        return unit;
                    }
                case 4:
                    {
                        AlignmentLineTracker tracker = (AlignmentLineTracker) receiver;
                        LineOwner child = (LineOwner) arg;
                        // A child whose placeOrder is Integer.MAX_VALUE is left out, and no lines
                        // are added for it.
                        if (child.placeOrder() != Integer.MAX_VALUE) {
                            // Dirty lines are recomputed by laying out the child's children first,
                            // so the lineMap read below holds current positions.
                            if (child.lines().dirty) {
                                child.layoutChildren();
                            }
                            for (Map.Entry entry : (Set<Map.Entry>) child.lines().lineMap.entrySet()) {
                                // Each line the child reports is recorded in the space of the
                                // child's inner coordinator.
                                tracker.addLine((AlignmentKey) entry.getKey(), ((Number) entry.getValue()).intValue(), child.innerCoordinator());
                            }
                            // Climbs the wrappedBy chain from there. getClass null-checks each
                            // step, so reaching the top without meeting the owner's inner
                            // coordinator throws NullPointerException instead of looping.
                            LayoutCoordinator coordinator = child.innerCoordinator().wrappedBy;
                            coordinator.getClass();
                            // Walk up from the child's coordinator to the owner's, collecting each level's lines
                            while (!coordinator.equals(tracker.owner.innerCoordinator())) {
                                for (AlignmentKey line : tracker.linesOf(coordinator).keySet()) {
                                    // At each intermediate coordinator, positionOf re-reads the
                                    // position of every line that level knows. This lets lines
                                    // declared by wrapping layers reach the tracker too.
                                    tracker.addLine(line, tracker.positionOf(coordinator, line), coordinator);
                                }
                                coordinator = coordinator.wrappedBy;
                                coordinator.getClass();
                            }
                        }
                        return unit;
                    }
                case 5:
                    {
                        ValueBox box = (ValueBox) receiver;
                        // Applies the argument's transformation to the boxed value; the box itself
                        // is not written here.
                        return ((Transformable) arg).apply(box.value);
                    }
                case 6:
                    {
                        InsetsNode node = (InsetsNode) receiver;
                        RulerScope rulers = (RulerScope) arg;
                        ComposeHostView view = node.view;
                        // Nothing is placed unless the listener reports at least one active inset
                        // type.
                        if (view.getInsetsListener().activeTypes.count() > 0) {
                            RulerGroup group = InsetRulers.group;
                            // Marks the scope as placing before any ruler value is provided.
                            rulers.placing = true;
                            OwnerNode owner = rulers.owner;
                            Coordinates coordinates = owner.coordinates();
                            // The sentinel value means no origin has been recorded yet
                            if (PackedLongs.same(rulers.origin, 9223372034707292159L)) {
                                // The first call records the owner's root position and size. Later
                                // calls keep those values, because origin no longer holds the
                                // sentinel.
                                rulers.origin = OffsetMath.round(coordinates.localToRoot(0L));
                                rulers.size = coordinates.size();
                            }
                            // Invalidates the owner's ruler state so readers of these rulers run
                            // again after the values below change.
                            owner.layoutDelegate().rulerState.invalidate();
                            long size = coordinates.size();
                            LookupMap insets = view.getInsetsListener().insetsByType;
                            // size packs width in the high 32 bits and height in the low 32; e.g.
                            // width 1080 and height 2400 arrive as (1080L << 32) | 2400.
                            int width = (int) (size >> 32);
                            int height = (int) (size & 0xffffffffL);
                            // Every listed type must have an entry in insetsByType; a missing one
                            // makes getClass throw NullPointerException.
                            for (InsetType type : InsetRulers.types) {
                                Object entry = insets.get(type);
                                entry.getClass();
                                InsetValues values = (InsetValues) entry;
                                InsetRulers.place(rulers, ((InsetRulerPair) type).current, values.currentInsets, width, height);
                                // Source and target rulers are provided only while that type's
                                // insets animate. Current and maximum rulers are provided on every
                                // pass.
                                if (values.animating.getValue()) {
                                    InsetRulers.place(rulers, values.sourceRuler, values.sourceInsets, width, height);
                                    InsetRulers.place(rulers, values.targetRuler, values.targetInsets, width, height);
                                }
                                InsetRulers.place(rulers, ((InsetRulerPair) type).maximum, values.maximumInsets, width, height);
                            }
                            // Cutout rulers are only touched when at least one cutout rect exists.
                            ObjectItems cutoutRects = view.getInsetsListener().cutoutRects;
                            if (cutoutRects.isNotEmpty()) {
                                StateList cutoutRulers = view.getInsetsListener().cutoutRulers;
                                Object[] items = cutoutRects.content;
                                int count = cutoutRects.size;
                                // Rect i feeds ruler group i, so cutoutRulers must hold at least
                                // as many entries as cutoutRects, in the same order.
                                for (int i = 0; i < count; i++) {
                                    MutableValueHolder holder = (MutableValueHolder) items[i];
                                    RectRulers rectRulers = (RectRulers) cutoutRulers.get(i);
                                    // Each holder's current Rect supplies the four edge values for
                                    // its rulers.
                                    Rect value = (Rect) holder.getValue();
                                    rulers.provide(rectRulers.left(), value.left);
                                    rulers.provide(rectRulers.top(), value.top);
                                    rulers.provide(rectRulers.right(), value.right);
                                    rulers.provide(rectRulers.bottom(), value.bottom);
                                }
                            }
                        }
                        return unit;
                    }
                case 7:
                    // Formats only the item's key.
                    return ((ItemFormatter) receiver).format(((LabeledItem) arg).key);
                case 8:
                    {
                        Resources resources = (Resources) receiver;
                        // Resolves the item against the given Resources; ItemResources produces
                        // the result.
                        return ItemResources.resolve((LabeledItem) arg, resources);
                    }
                case 9:
                    {
                        CursorState state = (CursorState) receiver;
                        SemanticsConfig config = (SemanticsConfig) arg;
                        SemanticsKey key = SelectionSemantics.handleInfoKey;
                        // Places a cursor handle at the state's current position with a middle
                        // anchor. The final true flag is passed into HandleInfo as is.
                        long position = state.position();
                        HandleAnchor anchor = HandleAnchor.Middle;
                        HandleKind handleKind = HandleKind.Cursor;
                        config.set(key, new HandleInfo(handleKind, position, anchor, true));
                        return unit;
                    }
                case 10:
                    {
                        // Opens a stream for this entry, which is closed on both the success and
                        // the failure path below.
                        InputStream inputStream = ((ZipFile) receiver).getInputStream((ZipEntry) arg);
                        String fingerprint;
                        try {
                            MessageDigest instance = MessageDigest.getInstance("SHA-256");
                            byte[] buffer = new byte[8192];
                            while (true) {
                                // Reads in 8 KB chunks until read returns a negative count; a read
                                // of zero bytes just feeds nothing to the digest.
                                int read = inputStream.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                instance.update(buffer, 0, read);
                            }
                            // count separates the bytes, so a colon goes before every byte except
                            // the first.
                            int count = 0;
                            byte[] digest = instance.digest();
                            digest.getClass();
                            StringBuilder builder = new StringBuilder();
                            builder.append((CharSequence) "");
                            for (byte b : digest) {
                                count++;
                                if (count > 1) {
                                    builder.append((CharSequence) ":");
                                }
                                // Formatter adds 256 to a negative Byte under %X, so each byte
                                // becomes two uppercase hex digits. For example, bytes 0x0A and -1
                                // give "0A:FF". The 32 bytes of SHA-256 give a 95-character
                                // string.
                                builder.append((CharSequence) String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1)));
                            }
                            builder.append((CharSequence) "");
                            fingerprint = builder.toString();
                        } catch (Throwable error) {
                            try {
                                throw error;
                            } finally {
                                Closeables.closeFinally(inputStream, error);
                            }
                        }
                        // The success path closes the stream explicitly before returning the
                        // fingerprint.
                        inputStream.close();
                        return fingerprint;
                    }
                case 11:
                    {
                        PackageManager manager = (PackageManager) receiver;
                        ApplicationInfo info = (ApplicationInfo) arg;
                        AppEntry entry = null;
                        // Any exception while reading the label or fields leaves entry null.
                        // Callers then get null rather than a failure and need to skip nulls.
                        try {
                            String packageName = info.packageName;
                            String label = manager.getApplicationLabel(info).toString();
                            packageName.getClass();
                            boolean enabled = info.enabled;
                            // Bit 1 of flags is ApplicationInfo.FLAG_SYSTEM.
                            boolean system = (info.flags & 1) != 0;
                            // Only the label, package name, enabled state and system bit come from
                            // the info; the third argument is null and the fifth is false.
                            entry = new AppEntry(label, packageName, null, enabled, false, system);
                        } catch (Exception ignored) {
                            // Apps whose details cannot be read are mapped to null
                        }
                        return entry;
                    }
                case 12:
                    {
                        CleanupTarget target = (CleanupTarget) receiver;
                        EffectScope effectScope = (EffectScope) arg;
                        // Returns a new TargetAction with code 4 bound to the target.
                        return new TargetAction(4, target);
                    }
                case 13:
                    {
                        BorderNode border = (BorderNode) receiver;
                        DrawCacheScope scope = (DrawCacheScope) arg;
                        float borderWidthDp = border.width;
                        DrawDelegate drawResult;
                        // A border is drawn only when its width in pixels is not negative and the
                        // target's smaller side is positive. A NaN width also fails this test.
                        // Every other case falls through to the plain action with code 26 at the
                        // end.
                        if (scope.density() * borderWidthDp >= 0.0F && SizeMath.minDimension(scope.drawTarget.size()) > 0.0F) {
                            float strokePx;
                            // A width of zero dp means a 1 px hairline. Otherwise the width is
                            // density times dp, rounded up; e.g. 1 dp at density 2.75 gives 3 px.
                            if (DpMath.equal(border.width, 0.0F)) {
                                strokePx = 1.0F;
                            } else {
                                float widthDp = border.width;
                                strokePx = (float) Math.ceil(scope.density() * widthDp);
                            }
                            // The stroke is clamped to half the smaller side, rounded up. At 3 px
                            // over a 100 x 4 target the limit is ceil(2) = 2, so the stroke is 2.
                            float strokeWidth = Math.min(strokePx, (float) Math.ceil(SizeMath.minDimension(scope.drawTarget.size()) / 2.0F));
                            float halfStroke = strokeWidth / 2.0F;
                            // Packs the float bits of halfStroke into both 32-bit halves, giving
                            // an (x, y) offset at which a centered stroke of strokeWidth begins.
                            long topLeft = (long) Float.floatToRawIntBits(halfStroke) << 32
                                    | Float.floatToRawIntBits(halfStroke) & 0xffffffffL;
                            // Target size minus one stroke in each direction; e.g. stroke 2 on 100
                            // x 40 gives 98 x 38.
                            float insetWidth = Float.intBitsToFloat((int) (scope.drawTarget.size() >> 32)) - strokeWidth;
                            float insetHeight = Float.intBitsToFloat((int) (scope.drawTarget.size() & 0xffffffffL)) - strokeWidth;
                            long innerSize = (long) Float.floatToRawIntBits(insetWidth) << 32
                                    | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
                            float doubleStroke = strokeWidth * 2.0F;
                            boolean fillArea;
                            // When two strokes exceed the smaller side, the border would cover the
                            // whole shape, so it is filled instead. With stroke 2 and a smaller
                            // side of 4, 4 > 4 is false and a stroke is drawn.
                            if (doubleStroke > SizeMath.minDimension(scope.drawTarget.size())) {
                                fillArea = true;
                            } else {
                                fillArea = false;
                            }
                            // The outline is built on each call from the target's size, layout
                            // direction and density. Its type picks one of three drawing paths.
                            ShapeOutline outline = border.shape.createOutline(scope.drawTarget.size(), scope.drawTarget.getLayoutDirection(), scope);
                            if (outline instanceof PathOutline) {
                                BorderBrush brush = border.brush;
                                PathOutline pathOutline = (PathOutline) outline;
                                GraphicsPath outlinePath = pathOutline.path;
                                // A border that fills the whole shape draws the outline path
                                // directly with the brush.
                                if (fillArea) {
                                    drawResult = scope.onDraw(new PairAction(10, pathOutline, brush));
                                } else {
                                    BlendColorFilter tint;
                                    int bitmapConfig;
                                    // A non-null brush gets a tint filter made from its color at
                                    // full alpha and selects bitmap config 1. Otherwise there is
                                    // no tint and the config is 0.
                                    if (brush != null) {
                                        long color = Colors.withAlpha(1.0F, brush.color);
                                        tint = new BlendColorFilter(5, color);
                                        bitmapConfig = 1;
                                    } else {
                                        tint = null;
                                        bitmapConfig = 0;
                                    }
                                    BoundsRect bounds = outlinePath.bounds();
                                    float top = bounds.top;
                                    float left = bounds.left;
                                    // The cache and its mask path are created on first use and
                                    // reused on later draws; reset clears what the previous draw
                                    // left in the path.
                                    if (border.cache == null) {
                                        border.cache = new BorderCache();
                                    }
                                    BorderCache cache = border.cache;
                                    cache.getClass();
                                    GraphicsPath maskPath = cache.path;
                                    if (maskPath == null) {
                                        maskPath = Paths.create();
                                        cache.path = maskPath;
                                    }
                                    maskPath.reset();
                                    float rectLeft = bounds.left;
                                    float rectBottom = bounds.bottom;
                                    float rectRight = bounds.right;
                                    float rectTop = bounds.top;
                                    // NaN coordinates are reported through Paths.fail before the
                                    // rectangle is set.
                                    if (Float.isNaN(rectLeft) || Float.isNaN(rectTop) || Float.isNaN(rectRight) || Float.isNaN(rectBottom)) {
                                        Paths.fail("Invalid rectangle, make sure no value is NaN");
                                    }
                                    int configMatches = 1;
                                    if (maskPath.rect == null) {
                                        maskPath.rect = new RectF();
                                    }
                                    RectF rect = maskPath.rect;
                                    rect.getClass();
                                    rect.set(rectLeft, rectTop, rectRight, rectBottom);
                                    Path androidPath = maskPath.path;
                                    RectF addedRect = maskPath.rect;
                                    addedRect.getClass();
                                    // The mask starts as the outline's bounds, wound
                                    // counter-clockwise, and is then combined with the outline
                                    // path using operation 0.
                                    androidPath.addRect(addedRect, Paths.toDirection(PathDirection.CounterClockwise));
                                    maskPath.combine(maskPath, outlinePath, 0);
                                    Holder bitmapHolder = new Holder();
                                    // Bitmap size is the bounds' width and height, each rounded up
                                    // and packed width-high, height-low; e.g. bounds of 10.2 x 5
                                    // give 11 x 5.
                                    long bitmapSize = (long) (int) (float) Math.ceil(bounds.right - left) << 32
                                            | (int) (float) Math.ceil(bounds.bottom - top) & 0xffffffffL;
                                    BorderCache drawCache = border.cache;
                                    drawCache.getClass();
                                    AndroidBitmap imageBitmap = drawCache.bitmap;
                                    // Either the cached bitmap or the cached canvas may still be
                                    // null on first use.
                                    AndroidCanvas canvas = drawCache.canvas;
                                    BitmapConfig currentConfig;
                                    if (imageBitmap != null) {
                                        int configValue = imageBitmap.config();
                                        currentConfig = new BitmapConfig(configValue);
                                    } else {
                                        currentConfig = null;
                                    }
                                    // configMatches stays 1 when the cached bitmap's config is 0
                                    // or equals the wanted one. It drops to 0 for any other
                                    // config, and also when no bitmap exists yet.
                                    if (currentConfig == null || currentConfig.value != 0) {
                                        BitmapConfig reuseConfig;
                                        if (imageBitmap != null) {
                                            int configValue = imageBitmap.config();
                                            reuseConfig = new BitmapConfig(configValue);
                                        } else {
                                            reuseConfig = null;
                                        }
                                        if (reuseConfig == null || bitmapConfig != reuseConfig.value) {
                                            configMatches = 0;
                                        }
                                    }
                                    // Reuse the cached bitmap while it is large enough and of a fitting config
                                    reuseBitmap: {
                                        // The cached bitmap and canvas are kept only when both
                                        // exist, the target fits within the bitmap's width and
                                        // height, and the config matches. Any other case allocates
                                        // a new bitmap of bitmapSize and a fresh canvas over it,
                                        // and stores both in the cache.
                                        if (imageBitmap != null && canvas != null) {
                                            float targetWidth = Float.intBitsToFloat((int) (scope.drawTarget.size() >> 32));
                                            Bitmap androidBitmap = imageBitmap.bitmap;
                                            if (!(targetWidth > androidBitmap.getWidth())
                                                    && (!(Float.intBitsToFloat((int) (scope.drawTarget.size() & 0xffffffffL))
                                                    > androidBitmap.getHeight()) && configMatches != 0)) {
                                                break reuseBitmap;
                                            }
                                        }
                                        imageBitmap = ShapeOutline.createBitmap((int) (bitmapSize >> 32), (int) (bitmapSize & 0xffffffffL), bitmapConfig);
                                        drawCache.bitmap = imageBitmap;
                                        canvas = Canvases.wrap(imageBitmap);
                                        drawCache.canvas = canvas;
                                    }
                                    // The draw scope is created once per cache and reused
                                    // afterwards.
                                    BitmapDrawScope drawScope = drawCache.drawScope;
                                    if (drawScope == null) {
                                        drawScope = new BitmapDrawScope();
                                        drawCache.drawScope = drawScope;
                                    }
                                    DrawingContext drawContext = drawScope.drawContext;
                                    DrawParams params = drawScope.params;
                                    long maskSize = PaintStyle.sizeOf(bitmapSize);
                                    LayoutDirectionValue layoutDirection = scope.drawTarget.getLayoutDirection();
                                    // Saves the scope's density, direction, canvas and size, so
                                    // they can point at the offscreen canvas and be put back after
                                    // drawing.
                                    DensityProvider previousDensity = params.density;
                                    DrawingScope drawingScope = drawScope;
                                    LayoutDirectionValue previousDirection = params.layoutDirection;
                                    DrawCanvas previousCanvas = params.canvas;
                                    long previousSize = params.size;
                                    params.density = scope;
                                    params.layoutDirection = layoutDirection;
                                    params.canvas = canvas;
                                    params.size = maskSize;
                                    canvas.save();
                                    // Fills the whole mask area with black before any path is
                                    // drawn.
                                    DrawingScope.fillRect(drawingScope, Colors.BLACK, maskSize, 0.0F, null, 58);
                                    // Shifts drawing by the negated bounds origin, so the
                                    // outline's top-left corner lands at bitmap (0, 0).
                                    float dx = -left;
                                    float dy = -top;
                                    ((DrawDelegate) drawContext.transform).translate(dx, dy);
                                    try {
                                        // Strokes the outline at twice strokeWidth. A stroke is
                                        // centered on its path, so strokeWidth of it lies on each
                                        // side.
                                        DrawingScope.drawPathWith(drawingScope, pathOutline.path, brush, 0.0F, new StrokeStyle(doubleStroke, 0.0F, 0, 0, 30), 52);
                                        // The scale factors grow the drawing by one pixel per axis
                                        // around the center; e.g. a width of 100 gives 101 / 100 =
                                        // 1.01.
                                        float scaleX = (Float.intBitsToFloat((int) (drawingScope.size() >> 32)) + 1.0F)
                                                / Float.intBitsToFloat((int) (drawingScope.size() >> 32));
                                        float scaleY = (Float.intBitsToFloat((int) (drawingScope.size() & 0xffffffffL)) + 1.0F)
                                                / Float.intBitsToFloat((int) (drawingScope.size() & 0xffffffffL));
                                        long center = drawingScope.center();
                                        long savedSize = drawContext.size();
                                        // A finally block restores the canvas and size even if
                                        // drawing the mask throws. The outer finally undoes the
                                        // translation.
                                        drawContext.canvas().save();
                                        try {
                                            ((DrawDelegate) drawContext.transform).scale(scaleX, scaleY, center);
                                            DrawingScope.drawPathWith(drawingScope, maskPath, brush, 0.0F, null, 28);
                                        } finally {
                                            drawContext.canvas().restore();
                                            drawContext.setSize(savedSize);
                                        }
                                    } finally {
                                        ((DrawDelegate) drawContext.transform).translate(-dx, -dy);
                                    }
                                    // Restores the offscreen canvas and puts back the saved scope
                                    // parameters, so the shared draw scope is unchanged for the
                                    // next draw.
                                    canvas.restore();
                                    params.density = previousDensity;
                                    params.layoutDirection = previousDirection;
                                    params.canvas = previousCanvas;
                                    params.size = previousSize;
                                    // prepareToDraw is called on the Android bitmap before the
                                    // holder carries it into the cached draw action, together with
                                    // the bounds, the bitmap size and the tint.
                                    imageBitmap.bitmap.prepareToDraw();
                                    bitmapHolder.value = imageBitmap;
                                    drawResult = scope.onDraw(new CachedBorderDraw(bounds, bitmapHolder, bitmapSize, tint));
                                }
                            } else if (outline instanceof RoundedOutline) {
                                BorderBrush brush = border.brush;
                                RoundedBox roundRect = ((RoundedOutline) outline).roundRect;
                                // A simple rounded rect draws as one stroked round rect using the
                                // top-left radius. The topLeft offset and innerSize keep the
                                // stroke inside the shape.
                                if (RoundRects.isSimple(roundRect)) {
                                    long cornerRadius = roundRect.topLeftRadius;
                                    StrokeStyle stroke = new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30);
                                    drawResult = scope.onDraw(new RoundedBorderDraw(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, innerSize, stroke));
                                } else {
                                    if (border.cache == null) {
                                        border.cache = new BorderCache();
                                    }
                                    BorderCache cache = border.cache;
                                    cache.getClass();
                                    GraphicsPath maskPath = cache.path;
                                    if (maskPath == null) {
                                        maskPath = Paths.create();
                                        cache.path = maskPath;
                                    }
                                    maskPath.reset();
                                    // Other rounded rects build a mask path from the outer rect.
                                    // Unless the border fills the area, an inner round rect is
                                    // combined with it using operation 0. That inner rect is inset
                                    // by strokeWidth on every side, and each corner radius is
                                    // shrunk by strokeWidth.
                                    GraphicsPath.addRoundRect(maskPath, roundRect);
                                    if (!fillArea) {
                                        GraphicsPath innerPath = Paths.create();
                                        // The inner rect runs from strokeWidth to size minus
                                        // strokeWidth; e.g. a width of 50 with stroke 4 gives 4 to
                                        // 46.
                                        float innerRight = roundRect.right - roundRect.left - strokeWidth;
                                        float innerBottom = roundRect.bottom - roundRect.top - strokeWidth;
                                        long topLeftRadius = CornerRadii.shrink(strokeWidth, roundRect.topLeftRadius);
                                        long topRightRadius = CornerRadii.shrink(strokeWidth, roundRect.topRightRadius);
                                        long bottomLeftRadius = CornerRadii.shrink(strokeWidth, roundRect.bottomLeftRadius);
                                        long bottomRightRadius = CornerRadii.shrink(strokeWidth, roundRect.bottomRightRadius);
                                        GraphicsPath.addRoundRect(innerPath, new RoundedBox(strokeWidth, strokeWidth, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                                        maskPath.combine(maskPath, innerPath, 0);
                                    }
                                    drawResult = scope.onDraw(new PairAction(9, maskPath, brush));
                                }
                            } else if (outline instanceof RectOutline) {
                                BorderBrush brush = border.brush;
                                // A plain rectangle is either filled over the full target at
                                // offset 0, or stroked as the inner rect at the halfStroke offset.
                                // For example, 100 x 40 with stroke 4 strokes a 96 x 36 rect at
                                // (2, 2). That stroke covers 0 to 100 across and 0 to 40 down.
                                long offset = fillArea ? 0L : topLeft;
                                long rectSize = fillArea ? scope.drawTarget.size() : innerSize;
                                PaintStyle style = fillArea ? FillStyles.FILL : new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30);
                                drawResult = scope.onDraw(new RectBorderDraw(brush, offset, rectSize, style));
                            } else {
                                // Any other outline type goes to Failures.noBranch.
                                Failures.noBranch();
                                drawResult = null;
                            }
                        } else {
                            // Fallback action for a target with no positive side or a negative
                            // width.
                            drawResult = scope.onDraw(new PlainAction(26));
                        }
                        return drawResult;
                    }
                case 14:
                    {
                        CancellationSignal signal = (CancellationSignal) receiver;
                        // Cancels only when the completion carries a throwable; a normal
                        // completion passes null and leaves the signal as it is.
                        if ((Throwable) arg != null) {
                            signal.cancel();
                        }
                        return unit;
                    }
                case 15:
                    {
                        ViewHost host = (ViewHost) receiver;
                        LocalScope localScope = (LocalScope) arg;
                        ViewWrapper wrapper = host.wrapper;
                        // The wrapper is created on the first call and stored on the host, so
                        // later calls return the same instance.
                        if (wrapper == null) {
                            View view = host.view;
                            wrapper = new ViewWrapper(view);
                            host.wrapper = wrapper;
                        }
                        return wrapper;
                    }
                case 16:
                    {
                        OwnerLookup lookup = (OwnerLookup) receiver;
                        LocalScope localScope = (LocalScope) arg;
                        LocalKey viewKey = LocalKeys.VIEW;
                        localScope.getClass();
                        // Starts from the view held by the VIEW composition local; localScope must
                        // not be null.
                        View view = ((ViewOwner) CoreUtils.readLocal(localScope, viewKey)).view;
                        // Search the view and its ancestors for the owner tag
                        while (view != null) {
                            int tagId;
                            // The tag id depends on the lookup's own kind: 23 selects the
                            // navigation event dispatcher owner tag, and anything else selects the
                            // view model store owner tag.
                            switch (lookup.kind) {
                                case 23:
                                    tagId = R.id.view_tree_navigation_event_dispatcher_owner;
                                    break;
                                default:
                                    tagId = R.id.view_tree_view_model_store_owner;
                                    break;
                            }
                            Object tag = view.getTag(tagId);
                            // The first non-null tag wins. Reaching a parent that is not a View
                            // ends the search, and result stays null.
                            if (tag != null) {
                                result = tag;
                                break;
                            }
                            ViewParent parent = ViewTree.parentOf(view);
                            if (parent instanceof View) {
                                view = (View) parent;
                                continue;
                            }
                            view = null;
                        }
                        return result;
                    }
                case 17:
                    {
                        DrawDelegate delegate = (DrawDelegate) receiver;
                        TraversableNode node = (TraversableNode) arg;
                        TraversalAction action;
                        // Detached nodes are skipped together with their whole subtree.
                        if (!node.modifierNode.attached) {
                            action = TraversalAction.SkipSubtreeAndContinueTraversal;
                        } else {
                            TraversableNode pending = node.pending;
                            action = TraversalAction.ContinueTraversal;
                            if (pending != null) {
                                // A pending node is visited by a fresh instance of this same
                                // branch that shares the delegate. Its descendants are walked with
                                // that visitor only if it answers ContinueTraversal.
                                PackageInfoMapper visitor = new PackageInfoMapper(17, delegate);
                                if (visitor.invoke(pending) == action) {
                                    Traversal.visitDescendants(pending, visitor);
                                }
                            }
                            // Both links are cleared after the visit, so a later traversal does
                            // not visit the same pending node again.
                            node.pending = null;
                            node.previous = null;
                        }
                        return action;
                    }
                case 18:
                    {
                        Invalidator invalidator = (Invalidator) receiver;
                        EventArg event = (EventArg) arg;
                        // Any event triggers invalidate; the event's content is not read.
                        invalidator.invalidate();
                        return unit;
                    }
                case 19:
                    {
                        ElementFilter filter = (ElementFilter) receiver;
                        ModifierElement element = (ModifierElement) arg;
                        // Non-focusable elements always match; focusable ones match when the
                        // filter returns true.
                        return element instanceof FocusableElement ? ((Boolean) filter.invoke(element)).booleanValue() : defaultMatch;
                    }
                case 20:
                    {
                        TextEditCommand current = (TextEditCommand) receiver;
                        TextEditCommand command = (TextEditCommand) arg;
                        // Marks the current command with " > " and every other command with three
                        // spaces of the same width, so lines in a listing stay aligned.
                        String marker = current == command ? " > " : "   ";
                        int length;
                        int cursorPosition;
                        String prefix;
                        String description;
                        // Commit and composing commands report the text length and cursor position
                        // rather than the text itself.
                        if (command instanceof CommitCommand) {
                            CommitCommand commit = (CommitCommand) command;
                            length = commit.text.value.length();
                            cursorPosition = commit.cursorPosition;
                            prefix = "CommitTextCommand(text.length=";
                            description = StringJoin.join(prefix, length, ", newCursorPosition=", cursorPosition, ")");
                        } else if (!(command instanceof ComposingCommand)) {
                            // Other known command types use their own toString, and the two
                            // no-field commands use fixed names.
                            if (command instanceof ComposingRegionCommand) {
                                description = ((ComposingRegionCommand) command).toString();
                            } else if (command instanceof DeleteSurroundingCommand) {
                                description = ((DeleteSurroundingCommand) command).toString();
                            } else if (command instanceof DeleteCodePointsCommand) {
                                description = ((DeleteCodePointsCommand) command).toString();
                            } else if (command instanceof SelectionChangeCommand) {
                                description = ((SelectionChangeCommand) command).toString();
                            } else if (command instanceof FinishComposingCommand) {
                                description = "FinishComposingTextCommand()";
                            } else if (command instanceof ClearAllCommand) {
                                description = "DeleteAllCommand()";
                            } else {
                                // Unrecognized commands are named by their simple class name, or
                                // by a placeholder when the class has none.
                                String name = ClassInfo.of(command.getClass()).simpleName();
                                description = "Unknown EditCommand: ".concat(name == null ? "{anonymous EditCommand}" : name);
                            }
                        } else {
                            ComposingCommand composing = (ComposingCommand) command;
                            length = composing.text.value.length();
                            cursorPosition = composing.cursorPosition;
                            prefix = "SetComposingTextCommand(text.length=";
                            description = StringJoin.join(prefix, length, ", newCursorPosition=", cursorPosition, ")");
                        }
                        return marker.concat(description);
                    }
                case 21:
                    {
                        TypefaceResolver resolver = (TypefaceResolver) receiver;
                        TypefaceQuery query = (TypefaceQuery) arg;
                        FontWeightValue weight = query.weight;
                        int style = query.style;
                        int synthesis = query.synthesis;
                        Object cacheKey = query.cacheKey;
                        // Resolves a copy of the query with its first field set to null, keeping
                        // weight, style, synthesis and cache key, and returns the result's value.
                        return resolver.resolve(new TypefaceQuery(null, weight, style, synthesis, cacheKey)).value;
                    }
                case 22:
                    {
                        Resumable task = (CancellableTask) receiver;
                        // compareAndSet on the shared static flag lets only the first caller
                        // resume the task. Every later call, on any instance, returns without
                        // resuming.
                        if (GlobalFlags.started.compareAndSet(false, true)) {
                            task.resume(unit);
                        }
                        return unit;
                    }
                case 23:
                    {
                        LayerDrawNode node = (LayerDrawNode) receiver;
                        DrawingScope drawingScope = (DrawingScope) arg;
                        DrawCanvas canvas = drawingScope.context().canvas();
                        BinaryFunction drawBlock = node.drawBlock;
                        // Draws only when a draw block is set, passing it the scope's canvas and
                        // current layer.
                        if (drawBlock != null) {
                            drawBlock.invoke(canvas, (DrawLayer) drawingScope.context().layer);
                        }
                        return unit;
                    }
                case 24:
                    {
                        StateObserverNode node = (StateObserverNode) receiver;
                        ObservedState state = (ObservedState) arg;
                        // Updates the node before notifying, so the listener sees the node already
                        // holding the new state.
                        node.update(state);
                        UnaryFunction listener = node.onChanged;
                        if (listener != null) {
                            listener.invoke(state);
                        }
                        return unit;
                    }
                case 25:
                    {
                        ConnectionPool pool = (ConnectionPool) receiver;
                        ConnectionHolder holder = (ConnectionHolder) arg;
                        InputConnectionProxy connection = holder.connection;
                        // Closes the holder's connection and detaches it, if it still has one.
                        if (connection != null) {
                            connection.closeConnection();
                            holder.connection = null;
                        }
                        SessionList sessions = pool.sessions;
                        Object[] items = sessions.items;
                        int size = sessions.size;
                        // Linear search for the holder by equality. index ends at -1 when the
                        // holder is absent, and then nothing is removed.
                        while (true) {
                            if (index >= size) {
                                index = -1;
                                break;
                            }
                            if (CoreUtils.areEqual((SessionRef) items[index], holder)) {
                                break;
                            }
                            index++;
                        }
                        if (index >= 0) {
                            sessions.removeAt(index);
                        }
                        // The empty listener fires whenever the list is empty after this call,
                        // even if the holder was never in it.
                        if (sessions.size == 0) {
                            pool.emptyListener.onEmpty();
                        }
                        return unit;
                    }
                case 26:
                    {
                        AppFilter filter = (AppFilter) receiver;
                        ApplicationInfo info = (ApplicationInfo) arg;
                        // Ordinal 0 keeps apps with neither bit set, 1 keeps apps with either bit
                        // set, and 2 keeps every app. index serves as the boolean result.
                        int ordinal = filter.ordinal();
                        // 0x81 is FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    // Any other ordinal goes to Failures.noBranch.
                                    Failures.noBranch();
                                    return result;
                                }
                                index = 1;
                            } else {
                                info.getClass();
                                if ((info.flags & 0x81) != 0) {
                                    index = 1;
                                }
                            }
                        } else {
                            info.getClass();
                            if ((info.flags & 0x81) == 0) {
                                index = 1;
                            }
                        }
                        result = index != 0;
                        return result;
                    }
                case 27:
                    {
                        ObserverHandle handle = (ObserverHandle) receiver;
                        EffectScope effectScope = (EffectScope) arg;
                        // Same shape as branch 12, but the TargetAction carries code 6 and wraps
                        // the handle.
                        return new TargetAction(6, handle);
                    }
                case 28:
                    {
                        SubscriptionHandle handle = (SubscriptionHandle) receiver;
                        EffectScope effectScope = (EffectScope) arg;
                        // Same shape again, with code 8 for the subscription handle.
                        return new TargetAction(8, handle);
                    }
                default:
                    {
                        ((Integer) arg).getClass();
                        return receiver;
                    }
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked ones such as an IOException from branch 10, is
            // rethrown unchanged without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor. value must match the receiver type of the branch that kind selects; a
     * kind with no case of its own runs the default branch.
     */
    public PackageInfoMapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
