package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.lornera.cjd.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;

public abstract class ComposeUtils {
    public static final dw lambda1432280134;
    public static final dw lambda1688514158;
    public static final dw lambda11456492;
    public static final dw lambda544089735;
    public static final dw lambdaNeg117355425;
    public static final dw lambdaNeg1115396487;
    public static final dw lambda1113737561;
    public static final dw lambda517939682;

    static {
        NullArgHolder body12 = new NullArgHolder(12, (byte) 0);
        lambda1432280134 = new dw(1432280134, false, body12);
        NullArgHolder body20 = new NullArgHolder(20, (byte) 0);
        lambda1688514158 = new dw(1688514158, false, body20);
        SingleArgHolder body15 = new SingleArgHolder(15);
        lambda11456492 = new dw(11456492, false, body15);
        SingleArgHolder body6 = new SingleArgHolder(6);
        lambda544089735 = new dw(544089735, false, body6);
        NullArgHolder body21 = new NullArgHolder(21, (byte) 0);
        lambdaNeg117355425 = new dw(-117355425, false, body21);
        NullArgHolder body22 = new NullArgHolder(22, (byte) 0);
        lambdaNeg1115396487 = new dw(-1115396487, false, body22);
        NullArgHolder body23 = new NullArgHolder(23, (byte) 0);
        lambda1113737561 = new dw(1113737561, false, body23);
        SingleArgHolder body7 = new SingleArgHolder(7);
        lambda517939682 = new dw(517939682, false, body7);
    }

    public static final void overlayHost(boolean enabled, uk0 composer, int changed) {
        composer.Z(-1343104213);
        // Bits 6 are forced on, so enabled never counts as changed. The skip test then depends
        // only on the other bits.
        int dirty = changed | 6;
        boolean resolvedEnabled = true;
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            // Remembered slots are read in a fixed order with L() and written with h0(). Adding,
            // removing or reordering these reads shifts every later slot.
            Object registryKey = composer.L();
            t13 empty = kx.a;
            if (registryKey == empty) {
                registryKey = new Object();
                composer.h0(registryKey);
            }
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            Activity activity;
            // Unwrap the context until the hosting activity is found.
            while (true) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                if (context instanceof ContextWrapper) {
                    ContextWrapper wrapper = (ContextWrapper) context;
                    // The loop stops at a wrapper whose base context is itself, or at a
                    // non-wrapper. In both cases no activity is found and null is passed on.
                    if (wrapper.getBaseContext() != context) {
                        context = wrapper.getBaseContext();
                        context.getClass();
                        continue;
                    }
                }
                activity = null;
                break;
            }
            r21 lifecycle = ((y21) composer.j(g51.a)).getLifecycle();
            Object channelSlot = composer.L();
            if (channelSlot == empty) {
                // Integer.MAX_VALUE makes the channel unbounded, so sends from the observer never
                // wait.
                channelSlot = gt.c(Integer.MAX_VALUE, 6, null);
                composer.h0(channelSlot);
            }
            kr channel = (kr) channelSlot;
            Object messageSlot = composer.L();
            if (messageSlot == empty) {
                messageSlot = t10.Q("");
                composer.h0(messageSlot);
            }
            ig1 message = (ig1) messageSlot;
            Object visibleSlot = composer.L();
            if (visibleSlot == empty) {
                visibleSlot = t10.Q(Boolean.FALSE);
                composer.h0(visibleSlot);
            }
            ig1 visible = (ig1) visibleSlot;
            // The observer is rebuilt whenever the activity, key, channel or lifecycle instance
            // changes.
            boolean observerChanged = composer.h(activity) | composer.h(registryKey) | composer.h(channel) | composer.h(lifecycle);
            Object observerSlot = composer.L();
            if (observerChanged || observerSlot == empty) {
                LifecycleObserverEffect observer = new LifecycleObserverEffect(lifecycle, activity, registryKey, channel, visible, 3);
                composer.h0(observer);
                observerSlot = observer;
            }
            yu0.e(activity, lifecycle, (uj0) observerSlot, composer);
            boolean collectorChanged = composer.h(channel) | composer.h(lifecycle);
            Object collectorSlot = composer.L();
            ig1 visibleState;
            kr events;
            if (!collectorChanged && collectorSlot != empty) {
                visibleState = visible;
                events = channel;
            } else {
                OverlayEventCollector collector = new OverlayEventCollector(events = channel, lifecycle, message,
                        visibleState = visible, null);
                composer.h0(collector);
                collectorSlot = collector;
            }
            yu0.g((yj0) collectorSlot, composer, events);
            nf0 fillMaxSize = hf2.c;
            ec1 measurePolicy = ko.d(yp.g, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            mu1 localMap = composer.l();
            sd1 materialized = ao.D(composer, fillMaxSize);
            dx.c.getClass();
            composer.b0();
            if (composer.S) {
                composer.k();
            } else {
                composer.k0();
            }
            mh2.o(yp.M, composer, measurePolicy);
            mh2.o(yp.L, composer, localMap);
            Integer hashValue = compositeKeyHash;
            mh2.o(yp.N, composer, hashValue);
            mh2.n(composer);
            mh2.o(yp.K, composer, materialized);
            yp boxScope = yp.C;
            Integer contentChanged = 6;
            lambda1688514158.invoke(composer, contentChanged);
            sd1 overlayModifier = a53.T(ao.A(ao.G(pd1.a)), 0.0F, 0.0F, 0.0F, 100.0F, 7);
            r00.f((Boolean) visibleState.getValue(), (String) message.getValue(), boxScope.i(yp.n).d(overlayModifier), 0L,
                    composer, 0);
            composer.p(true);
            composer.X(2062068094);
            sn1.b(0, composer);
            composer.p(false);
        } else {
            com.lornera.cjd.R();
            resolvedEnabled = enabled;
        }
        // When skipped, the passed enabled is kept. After a full composition the captured value is
        // true.
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new OverlayHostUpdate(changed, resolvedEnabled);
        }
    }

    public static final void registerActivity(Activity activity, Object key, kr channel) {
        // A null activity registers nothing. A null key throws before the map is touched.
        if (activity != null) {
            Handler handler = ActivityRegistry.handler;
            ChannelCallback callback = new ChannelCallback(5, channel);
            key.getClass();
            LinkedHashMap entries = ActivityRegistry.entries;
            // Removing first moves an existing key to the end of the insertion order instead of
            // keeping its old position.
            entries.remove(key);
            // The activity is held weakly, so the registry does not keep it alive.
            entries.put(key, new RegisteredActivity(new WeakReference<>(activity), callback));
        }
    }

    public static final void drawableImage(Drawable drawable, sd1 modifier, uk0 composer, int changed) {
        in center = yp.k;
        composer.Z(2117032962);
        int dirty = (composer.h(drawable) ? 4 : 2) | changed | (composer.f(modifier) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            z60 density = (z60) composer.j(zx.h);
            iv2 shown;
            if (drawable == null) {
                composer.X(1229335917);
                composer.p(false);
                shown = null;
            } else {
                composer.X(1229335918);
                // The bitmap side is 1.5 times 48 dp in pixels. At density 2.0 that is 96 × 1.5 =
                // 144 px.
                int sizePx = (int) (density.T(48.0F) * 1.5F);
                // The bitmap is rebuilt only when the drawable or the pixel size changes.
                boolean bitmapChanged = composer.f(drawable) | composer.d(sizePx);
                Object bitmapSlot = composer.L();
                t13 empty = kx.a;
                if (bitmapChanged || bitmapSlot == empty) {
                    Bitmap bitmap;
                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        if (bitmapDrawable.getBitmap() == null) {
                            f.o("bitmap is null");
                            return;
                        }
                        // The original bitmap is reused only when it is already sizePx square.
                        // Otherwise it is scaled with filtering.
                        bitmap = sizePx == bitmapDrawable.getBitmap().getWidth() && sizePx == bitmapDrawable.getBitmap().getHeight()
                                ? bitmapDrawable.getBitmap()
                                : Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), sizePx, sizePx, true);
                    } else {
                        // Render the drawable at the target size, then restore its bounds.
                        Rect bounds = drawable.getBounds();
                        // The bounds are saved and restored so that drawing into the bitmap leaves
                        // the drawable's layout bounds as they were.
                        int left = bounds.left;
                        int top = bounds.top;
                        int right = bounds.right;
                        int bottom = bounds.bottom;
                        bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
                        drawable.setBounds(0, 0, sizePx, sizePx);
                        drawable.draw(new Canvas(bitmap));
                        drawable.setBounds(left, top, right, bottom);
                    }
                    bitmapSlot = new oa(bitmap);
                    composer.h0(bitmapSlot);
                }
                oa imageBitmap = (oa) bitmapSlot;
                int imageChanged = dirty << 3 & 0x380 | 0x6030;
                boolean painterChanged = composer.f(imageBitmap);
                Object painterSlot = composer.L();
                if (painterChanged || painterSlot == empty) {
                    // Width goes in the high 32 bits and height in the low 32. A 144 × 144 bitmap
                    // packs to 0x0000009000000090.
                    long size = (long) imageBitmap.a.getWidth() << 32 | imageBitmap.a.getHeight() & 0xffffffffL;
                    jn painter = new jn(imageBitmap, size);
                    painterSlot = painter;
                    painter.l = 1;
                    composer.h0(painterSlot);
                }
                m00.c((jn) painterSlot, null, modifier, center, g00.b, 1.0F, null, composer, imageChanged & 0x380 | 0x6038, 0);
                composer.p(false);
                shown = iv2.a;
            }
            // A null drawable shows a background box with a 24 dp progress indicator instead of an
            // image.
            if (shown == null) {
                composer.X(-1345803485);
                yi2 colorScheme = ea1.a;
                sd1 background = gt.B(modifier, ((l71) composer.j(colorScheme)).B, ao.k);
                ec1 measurePolicy = ko.d(center, false);
                int compositeKeyHash = Long.hashCode(composer.T);
                mu1 localMap = composer.l();
                sd1 materialized = ao.D(composer, background);
                dx.c.getClass();
                composer.b0();
                if (composer.S) {
                    composer.k();
                } else {
                    composer.k0();
                }
                mh2.o(yp.M, composer, measurePolicy);
                mh2.o(yp.L, composer, localMap);
                Integer hashValue = compositeKeyHash;
                mh2.o(yp.N, composer, hashValue);
                mh2.n(composer);
                mh2.o(yp.K, composer, materialized);
                long indicatorColor = ((l71) composer.j(colorScheme)).x;
                w00.j(hf2.f(pd1.a, 24.0F), 0.0F, indicatorColor, composer, 6);
                composer.p(true);
                composer.p(false);
            } else {
                composer.X(-1345817249);
                composer.p(false);
            }
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new DrawableImageUpdate(changed, 6, drawable, modifier);
        }
    }

    public static final void appSearchField(String query, uj0 onQueryChange, jj0 onAction, sd1 modifier, boolean enabled,
            uk0 composer, int changed, int defaults) {
        query.getClass();
        onQueryChange.getClass();
        onAction.getClass();
        composer.Z(-1455430942);
        int queryDirty = (composer.f(query) ? 4 : 2) | changed;
        int enabledDefault = defaults & 0x10;
        int dirty;
        // When defaults bit 0x10 is set, enabled is marked static with 0x6000 and forced to true
        // below.
        if (enabledDefault != 0) {
            dirty = queryDirty | 0x6000;
        } else {
            dirty = queryDirty | (composer.g(enabled) ? 16384 : 8192);
        }
        if (composer.O(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            Object onChange = composer.L();
            if (onChange == kx.a) {
                onChange = new SearchQueryChange(5, onAction, onQueryChange);
                composer.h0(onChange);
            }
            ao.g(query, (uj0) onChange, modifier, "\u641c\u7d22\u5e94\u7528\u540d\u79f0\u6216\u5305\u540d", enabled, composer,
                    dirty & 0xe | 0xd80 | dirty & 0xe000);
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new SearchFieldUpdate(query, onQueryChange, onAction, modifier, enabled, changed, defaults);
        }
    }

    public static final void appListItem(String label, String packageName, Drawable drawable, boolean selected,
            boolean highlighted, boolean isFirst, boolean isLast, b42 shape, jj0 onLongClick, jj0 onClick, uk0 composer,
            int changed, int defaults) {
        label.getClass();
        onClick.getClass();
        composer.Z(-950316722);
        int flagsDirty = changed | (composer.f(label) ? 4 : 2) | (composer.f(packageName) ? 32 : 16)
                | (composer.h(drawable) ? 256 : 128) | (composer.g(selected) ? 2048 : 1024)
                | (composer.g(highlighted) ? 16384 : 8192) | (composer.g(isFirst) ? 131072 : 65536)
                | (composer.g(isLast) ? 1048576 : 524288);
        b42 singleShape = shape;
        int shapeDirty = flagsDirty | (composer.f(shape) ? 8388608 : 4194304);
        int longClickDefault = defaults & 0x100;
        int dirty = (longClickDefault != 0 ? shapeDirty | 0x6000000
                : shapeDirty | (composer.h(onLongClick) ? 67108864 : 33554432))
                | (composer.h(onClick) ? 536870912 : 268435456);
        boolean noChange = false;
        jj0 resolvedOnLongClick;
        if (composer.O(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            // When defaults bit 0x100 is set, the long click is null rather than the passed
            // argument.
            jj0 longClick = longClickDefault != 0 ? null : onLongClick;
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            int packageChanged = dirty & 0x70;
            // A packageName change shows as 32 in bits 0x70. It resets the icon state and,
            // together with the icon or context, restarts the loader.
            boolean iconChanged = packageChanged == 32 | composer.f(drawable);
            Object iconSlot = composer.L();
            t13 empty = kx.a;
            if (iconChanged || iconSlot == empty) {
                iconSlot = t10.Q(drawable);
                composer.h0(iconSlot);
            }
            ig1 icon = (ig1) iconSlot;
            boolean loaderChanged = composer.f(icon) | composer.h(context) | (packageChanged == 32 ? true : noChange);
            Object loaderSlot = composer.L();
            Object loader;
            ig1 iconState;
            if (!loaderChanged && loaderSlot != empty) {
                loader = loaderSlot;
                iconState = icon;
            } else {
                loader = new AppIconLoader(iconState = icon, context, packageName, null, 5);
                composer.h0(loader);
            }
            yu0.h(packageName, drawable, (yj0) loader, composer);
            // Only item: the given shape. First: c42.b(12). Last: c42.b(3). Middle: c42.a(0). So
            // only the ends of a list differ from the middle items.
            gt.g(null, isFirst && isLast ? singleShape : isFirst ? c42.b(12) : isLast ? c42.b(3) : c42.a(0.0F), 0L, 0L,
                    new ar1(0.0F, 0.0F, 0.0F, 0.0F), null, false,
                    sn1.B(-1614094989, new AppItemContent(resolvedOnLongClick = longClick, onClick, selected, label,
                            packageName, highlighted, isLast, iconState), composer),
                    composer, 12607488, 109);
        } else {
            com.lornera.cjd.R();
            resolvedOnLongClick = onLongClick;
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new AppItemUpdate(label, packageName, drawable, selected, highlighted, isFirst, isLast, shape,
                    resolvedOnLongClick, onClick, changed, defaults);
        }
    }
}
