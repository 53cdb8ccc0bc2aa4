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
    public static e32 cachedInstance;
    public static Method reorderBarrierMethod;
    public static Method inorderBarrierMethod;
    public static boolean barrierMethodsResolved;
    public static final e2 DEFAULT_ENTRY = new e2(0);
    public static final uz RESUME_TOKEN = new uz("RESUME_TOKEN", 3);
    public static final dw lambda1432280134;
    public static final dw lambda1688514158;
    public static final dw lambda11456492;
    public static final dw lambda544089735;
    public static final dw lambdaNeg117355425;
    public static final dw lambdaNeg1115396487;
    public static final dw lambda1113737561;
    public static final dw lambda517939682;
    public static final uz NULL;
    public static final uz UNINITIALIZED;
    public static final StackTraceElement[] EMPTY_STACK_TRACE;
    public static final qw0 DEFAULT_TABLE;
    public static final z52 DEFAULT_CONFIG;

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
        NULL = new uz("NULL", 3);
        UNINITIALIZED = new uz("UNINITIALIZED", 3);
        EMPTY_STACK_TRACE = new StackTraceElement[0];
        DEFAULT_TABLE = new qw0(20);
        DEFAULT_CONFIG = new z52(17);
    }

    public static final sd1 drawWithContent(sd1 modifier, uj0 block) {
        return modifier.d(new mb0(block));
    }

    public static final sd1 drawBehind(sd1 modifier, uj0 block) {
        return modifier.d(new nb0(block));
    }

    public static void setZEnabled(Canvas canvas, boolean enabled) {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 29 and up use the public enableZ and disableZ.
        if (sdkInt >= 29) {
            if (enabled) {
                canvas.enableZ();
                return;
            }
            canvas.disableZ();
            return;
        }
        // Older platforms only expose the reorder barriers as hidden methods.
        if (!barrierMethodsResolved) {
            try {
                // On API 28 getDeclaredMethod is itself called through reflection to reach the
                // hidden Canvas methods. Older levels look them up directly.
                if (sdkInt == 28) {
                    Method getDeclaredMethod = Class.class
                            .getDeclaredMethod("getDeclaredMethod", String.class, new Class[0].getClass());
                    reorderBarrierMethod = (Method) getDeclaredMethod.invoke(Canvas.class, "insertReorderBarrier", new Class[0]);
                    inorderBarrierMethod = (Method) getDeclaredMethod.invoke(Canvas.class, "insertInorderBarrier", new Class[0]);
                } else {
                    reorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier", null);
                    inorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier", null);
                }
                AccessibleObject reorder = reorderBarrierMethod;
                if (reorder != null) {
                    reorder.setAccessible(true);
                }
                AccessibleObject inorder = inorderBarrierMethod;
                if (inorder != null) {
                    inorder.setAccessible(true);
                }
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {}
            barrierMethodsResolved = true;
        }
        try {
            // enabled inserts a reorder barrier, and disabled inserts an inorder barrier.
            // Invocation failures are swallowed, so this never throws.
            if (enabled) {
                Method reorder = reorderBarrierMethod;
                if (reorder != null) {
                    reorder.invoke(canvas, null);
                }
            }
            if (!enabled) {
                Method inorder = inorderBarrierMethod;
                if (inorder != null) {
                    inorder.invoke(canvas, null);
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {}
    }

    public static final sd1 graphicsLayerBlock(sd1 modifier, uj0 block) {
        return modifier.d(new ln(block));
    }

    public static sd1 graphicsLayer(sd1 modifier, float scaleX, float scaleY, float alpha, float shadowElevation, cc2 shape,
            boolean clip, int mask) {
        // Each mask bit set means "use the default" instead of the argument: 1 scaleX, 2 scaleY, 4
        // alpha, 0x20 elevation, 0x800 shape, 0x1000 clip. Transform origin, shadow colors and
        // compositing strategy always take their defaults.
        float resolvedScaleX = (mask & 1) != 0 ? 1.0F : scaleX;
        float resolvedScaleY = (mask & 2) != 0 ? 1.0F : scaleY;
        float resolvedAlpha = (mask & 4) != 0 ? 1.0F : alpha;
        float resolvedElevation = (mask & 0x20) != 0 ? 0.0F : shadowElevation;
        long transformOrigin = ht2.b;
        cc2 resolvedShape = (mask & 0x800) != 0 ? ao.k : shape;
        boolean resolvedClip = (mask & 0x1000) != 0 ? false : clip;
        long shadowColor = fm0.a;
        iy0 compositingStrategy = iy0.a;
        return modifier.d(new bm0(resolvedScaleX, resolvedScaleY, resolvedAlpha, resolvedElevation, transformOrigin,
                resolvedShape, resolvedClip, shadowColor, shadowColor, compositingStrategy));
    }

    public static ei2 launch(i20 scope, w10 context, yj0 block, int mask) {
        // Mask bit 1 replaces the context with bd0.e. Bit 2 selects DEFAULT, and otherwise the
        // coroutine starts UNDISPATCHED.
        if ((mask & 1) != 0) {
            context = bd0.e;
        }
        l20 start;
        if ((mask & 2) != 0) {
            start = l20.DEFAULT;
        } else {
            start = l20.UNDISPATCHED;
        }
        w10 newContext = x10.X(scope, context);
        ei2 job;
        if (start == l20.LAZY) {
            job = new z11(newContext, block);
        } else {
            job = new ei2(newContext, true);
        }
        job.k0(start, job, block);
        return job;
    }

    public static final sd1 thenElement(sd1 modifier, fy0 element) {
        // Both arguments are null-checked through getClass before use.
        modifier.getClass();
        element.getClass();
        return modifier.d(new gy0(element));
    }

    // Binary search for key + 1; returns the insertion point when it is absent.
    public static final int lowerBoundIndex(i82 intSparseArray, int key) {
        int[] keys = intSparseArray.j;
        int target = key + 1;
        int length = intSparseArray.i.length;
        keys.getClass();
        int high = length - 1;
        int low = 0;
        int mid;
        while (true) {
            if (low > high) {
                // This encodes the insertion point as -(low) - 1, and ~mid below turns it back
                // into low. A miss past the last key therefore returns length.
                mid = -low - 1;
                break;
            }
            mid = low + high >>> 1;
            int value = keys[mid];
            if (value < target) {
                low = mid + 1;
                continue;
            }
            if (value <= target) {
                break;
            }
            high = mid - 1;
        }
        if (mid >= 0) {
            return mid;
        }
        return ~mid;
    }

    public static final Bitmap.Config toBitmapConfig(int config) {
        if (config == 0) {
            return Bitmap.Config.ARGB_8888;
        }
        if (config == 1) {
            return Bitmap.Config.ALPHA_8;
        }
        if (config == 2) {
            return Bitmap.Config.RGB_565;
        }
        // Configs 3 and 4 map only on API 26 and up. Below that, and for any unknown value, the
        // result is ARGB_8888.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26 && config == 3) {
            return Bitmap.Config.RGBA_F16;
        }
        if (sdkInt >= 26 && config == 4) {
            return Bitmap.Config.HARDWARE;
        }
        return Bitmap.Config.ARGB_8888;
    }

    // The low 6 bits hold the color space id; spaces the platform lacks are converted.
    public static final long toSupportedColor(long color) {
        // A color space id of 15 or less is returned as is. Otherwise the id is either converted
        // through a53.d0 or shifted down by one.
        long colorSpaceBits = 0x3fL & color;
        int colorSpaceId = (int) colorSpaceBits;
        if (colorSpaceId <= 15) {
            return color;
        }
        if (colorSpaceId == wt.u.c) {
            return a53.d0(color);
        }
        // Ids v and w are converted below API 34, and id x below API 36. Every other id above 15
        // drops by one, so id 20 becomes 19 with the other bits unchanged.
        if (colorSpaceId != wt.v.c && colorSpaceId != wt.w.c || Build.VERSION.SDK_INT >= 34) {
            if (colorSpaceId == wt.x.c && Build.VERSION.SDK_INT < 36) {
                return a53.d0(color);
            }
            return color & ~0x3fL | colorSpaceBits - 1L;
        }
        return a53.d0(color);
    }

    public static final long toSupportedColorConverted(long color) {
        int colorSpaceId = (int) (0x3fL & color);
        // Colors in spaces x, s and t are first converted into wt.e by ot.a before the id mapping.
        if (colorSpaceId != wt.x.c && colorSpaceId != wt.s.c && colorSpaceId != wt.t.c) {
            return toSupportedColor(color);
        }
        return toSupportedColor(ot.a(color, wt.e));
    }

    public static final sd1 toggleable(boolean value, jf1 interactionSource, boolean enabled, o32 role, uj0 onValueChange) {
        return new ss2(value, interactionSource, enabled, role, onValueChange);
    }

    public static final void traceSection(long cookie, String sectionName) {
        // Below API 29 this does nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            z7.j(cookie, sectionName);
        }
    }

    public static final Object withContext(w10 context, yj0 block, Continuation continuation) {
        try {
            w10 oldContext = continuation.getContext();
            Boolean initial = Boolean.FALSE;
            w10 newContext;
            // The fold over the new context decides between a plain plus and x10.M merging. The
            // result is then checked by c20.s before any work starts.
            if (!(Boolean) context.G(new mw(12, (byte) 0), initial)) {
                newContext = oldContext.y(context);
            } else {
                newContext = x10.M(oldContext, context, false);
            }
            c20.s(newContext);
            Object result;
            // If the context is unchanged, the block runs directly in a scope coroutine on the
            // caller's continuation.
            if (newContext == oldContext) {
                r62 scopeCoroutine = new r62(newContext, continuation);
                result = th2.m(scopeCoroutine, scopeCoroutine, block);
            } else {
                yp interceptorKey = yp.S;
                // If the interceptor changed, the block is started on the new dispatcher. Its
                // result arrives later through the dispatched continuation.
                if (!yu0.o(newContext.B(interceptorKey), oldContext.B(interceptorKey))) {
                    z0 dispatched = new j80(newContext, continuation);
                    try {
                        Continuation started = r10.C(r10.s(block, dispatched, dispatched));
                        a53.c0(iv2.a, started);
                    } catch (Throwable e) {
                        // A failure while starting is delivered to the continuation and then
                        // rethrown.
                        dispatched.resumeWith(new v22(e));
                        throw e;
                    }
                    AtomicIntegerFieldUpdater decision = j80.i;
                    // Decision state 0 is undecided, and the CAS to 1 marks this call as
                    // suspended. State 2 means the block already resumed, so its result is
                    // returned right away, and a gv wrapper has its exception a thrown. Any other
                    // state reports "Already suspended".
                    do {
                        int state = decision.get(dispatched);
                        if (state != 0) {
                            if (state == 2) {
                                result = gt.k0(hw0.e.get(dispatched));
                                if (result instanceof gv) {
                                    throw ((gv) result).a;
                                }
                                return result;
                            }
                            f.s("Already suspended");
                            return null;
                        }
                    } while (!decision.compareAndSet(dispatched, 0, 1));
                    return j20.COROUTINE_SUSPENDED;
                }
                // Same interceptor but a different context: the block runs undispatched. The
                // thread context from o40.a0 is restored in finally, even on failure.
                fv2 undispatched = new fv2(newContext, continuation);
                w10 coroutineContext = undispatched.g;
                Object oldValue = o40.a0(coroutineContext, null);
                try {
                    result = th2.m(undispatched, undispatched, block);
                } finally {
                    o40.T(coroutineContext, oldValue);
                }
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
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

    public static final void batteryWizardDialog(jj0 onDismiss, uk0 composer, int changed) {
        onDismiss.getClass();
        composer.Z(-1517054847);
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            Object scopeSlot = composer.L();
            t13 empty = kx.a;
            if (scopeSlot == empty) {
                scopeSlot = yu0.C(composer);
                composer.h0(scopeSlot);
            }
            i20 coroutineScope = (i20) scopeSlot;
            Object throttleSlot = composer.L();
            if (throttleSlot == empty) {
                throttleSlot = new xs1(50);
                composer.h0(throttleSlot);
            }
            xs1 throttle = (xs1) throttleSlot;
            Object runningSlot = composer.L();
            if (runningSlot == empty) {
                runningSlot = t10.Q(Boolean.FALSE);
                composer.h0(runningSlot);
            }
            ig1 running = (ig1) runningSlot;
            Object jobSlot = composer.L();
            if (jobSlot == empty) {
                jobSlot = t10.Q(null);
                composer.h0(jobSlot);
            }
            ig1 jobState = (ig1) jobSlot;
            Object cancellerSlot = composer.L();
            if (cancellerSlot == empty) {
                cancellerSlot = new JobCanceller(12, jobState);
                composer.h0(cancellerSlot);
            }
            uj0 canceller = (uj0) cancellerSlot;
            // Keyed on iv2.a, this effect is set up once for the dialog's lifetime, with canceller
            // as its callback.
            yu0.d(iv2.a, canceller, composer);
            Dialogs.alertDialog(mh2.p(R.string.battery_wizard_title, composer), onDismiss,
                    gt.Y(new TextSpec("\u597d\u7684", onDismiss, false, false, null, 28)), false, null,
                    sn1.B(-1837731854, new BatteryWizardContent(coroutineScope, context, throttle, running, jobState), composer),
                    composer, 196656, 24);
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new BatteryWizardUpdate(changed, 5, onDismiss);
        }
    }

    public static final void setBoolean(ig1 state, boolean value) {
        state.setValue(value);
    }

    public static final void startBatteryTask(i20 coroutineScope, Context context, ig1 running, ig1 jobState, uj0 onResult) {
        // A running task blocks new starts. Any previous job is cancelled before the flag is set.
        if ((Boolean) running.getValue()) {
            return;
        }
        vv0 job = (vv0) jobState.getValue();
        if (job != null) {
            job.c(null);
        }
        // running is set before the launch so a second call in the meantime returns early.
        running.setValue(Boolean.TRUE);
        gt.W(coroutineScope, context, "\u7535\u91cf\u9b54\u6cd5\u5e08", new BatteryWizardTask(onResult, running, null, 10));
    }

    public static final void connectionStateBox(ConnectionState connectionState, dw content, uk0 composer, int changed) {
        composer.Z(-614342087);
        int dirty = (composer.h(connectionState) ? 4 : 2) | changed;
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            composer.X(-1009319487);
            m10.h(j9.Q(sn1.E(new ConnectionLambda(connectionState, null, 12)), connectionState.refreshing,
                    new UpdateCoroutine(connectionState, null, 2), null, new ViewModelActionHandler(connectionState, 4)),
                    content, composer, 48);
            composer.p(false);
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ConnectionStatusUpdate(connectionState, content, changed, 0);
        }
    }

    public static final void loadingStateBox(LoadingState loadingState, dw content, uk0 composer, int changed) {
        composer.Z(1533506138);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(loadingState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(content) ? 32 : 16;
        }
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            composer.X(-885604480);
            // When refresh is disabled, the plain pd1.a modifier is used without the refresh
            // wrapper.
            m10.h(!loadingState.isRefreshEnabled() ? pd1.a
                    : j9.Q(sn1.E(new LoadingLambda(loadingState, null, 0)), loadingState.refreshing,
                            new UpdateCoroutine(loadingState, null, 4), new LoadingLambda2(loadingState, null, 0),
                            new LoadingRefreshAction(loadingState, 2)),
                    content, composer, dirty & 0x70);
            composer.p(false);
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new LoadingStatusUpdate(loadingState, content, changed, 0);
        }
    }

    public static final void provideLocal(zy1 providedValue, yj0 content, uk0 composer, int changed) {
        composer.Z(-149765515);
        // The current invalid flag is pushed here and popped after content, so nesting restores
        // the outer provider's state.
        ju0 invalidStack = composer.x;
        mu1 providers = composer.l();
        composer.U(201, mx.b);
        Object previous = composer.L();
        lx2 previousHolder;
        if (yu0.o(previous, kx.a)) {
            previousHolder = null;
        } else {
            previous.getClass();
            previousHolder = (lx2) previous;
        }
        xy1 local = providedValue.a;
        // The holder is stored only when it differs from the previous one. An equal holder leaves
        // the slot untouched.
        lx2 holder = local.d(providedValue, previousHolder);
        boolean sameHolder = holder.equals(previousHolder);
        if (!sameHolder) {
            composer.h0(holder);
        }
        boolean inserting = composer.S;
        boolean restoreTrue = true;
        boolean invalid;
        if (inserting) {
            // When inserting, the local is added unless it is already provided. The exception is a
            // value with g set, which always overrides.
            if (providedValue.g || !providers.containsKey(local)) {
                providers = providers.d(local, holder);
            }
            composer.J = true;
            invalid = false;
        } else {
            nf2 reader = composer.G;
            int group = reader.g;
            Object stored = reader.b(reader.b, group);
            stored.getClass();
            mu1 oldProviders = (mu1) stored;
            // When recomposing, the stored providers are reused if nothing changed. A new map is
            // built only when the value must override.
            if (composer.z() && sameHolder || !providedValue.g && providers.containsKey(local)) {
                if (sameHolder && !composer.w || !composer.w) {
                    providers = oldProviders;
                }
            } else {
                providers = providers.d(local, holder);
            }
            // If the providers map differs, or invalidation is forced by y, the content is marked
            // invalid and J records the new providers.
            if (composer.y || oldProviders != providers) {
                invalid = true;
            } else {
                invalid = false;
            }
        }
        if (invalid && !composer.S) {
            composer.J(providers);
        }
        invalidStack.c(composer.w ? 1 : 0);
        composer.w = invalid;
        composer.K = providers;
        // Group keys 201, 202 and 204 must stay the same between compositions so stored slots line
        // up.
        composer.S(202, 0, mx.c, providers);
        content.invoke(composer, changed >> 3 & 0xe);
        composer.p(false);
        composer.p(false);
        composer.w = invalidStack.b() == 0 ? false : restoreTrue;
        composer.K = null;
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new vf(changed, 3, providedValue, content);
        }
    }

    public static final void provideLocals(zy1[] providedValues, dw content, uk0 composer, int changed) {
        composer.Z(415205898);
        ju0 invalidStack = composer.x;
        mu1 parent = composer.l();
        composer.U(201, mx.b);
        boolean inserting = composer.S;
        rn1 providerValuesKey = mx.d;
        boolean restoreTrue = true;
        mu1 providers;
        boolean invalid;
        if (inserting) {
            mu1 currentValues = yu0.j0(providedValues, parent, mu1.h);
            parent.getClass();
            lu1 builder = new lu1(parent);
            builder.k = parent;
            builder.putAll(currentValues);
            providers = builder.a();
            composer.U(204, providerValuesKey);
            composer.D();
            composer.i0(providers);
            composer.D();
            composer.i0(currentValues);
            composer.p(false);
            composer.J = true;
            invalid = false;
        } else {
            nf2 reader = composer.G;
            // Slot 0 of the group holds the merged providers, and slot 1 holds only the values
            // supplied here. Both are written in that order below.
            Object storedProviders = reader.h(reader.g, 0);
            storedProviders.getClass();
            mu1 oldProviders = (mu1) storedProviders;
            nf2 valuesReader = composer.G;
            Object storedValues = valuesReader.h(valuesReader.g, 1);
            storedValues.getClass();
            mu1 oldValues = (mu1) storedValues;
            mu1 newValues = yu0.j0(providedValues, parent, oldValues);
            // Equal values without forced invalidation skip the stored group by advancing l past
            // its slots. The old providers are reused.
            if (composer.z() && !composer.y && oldValues.equals(newValues)) {
                int skipped = composer.l;
                composer.l = composer.G.s() + skipped;
                providers = oldProviders;
                invalid = false;
            } else {
                parent.getClass();
                lu1 builder = new lu1(parent);
                builder.k = parent;
                builder.putAll(newValues);
                providers = builder.a();
                composer.U(204, providerValuesKey);
                composer.D();
                composer.i0(providers);
                composer.D();
                composer.i0(newValues);
                composer.p(false);
                // The content becomes invalid only when the rebuilt providers differ or y forces
                // it.
                if (composer.y || !yu0.o(providers, oldProviders)) {
                    invalid = true;
                } else {
                    invalid = false;
                }
            }
        }
        if (invalid && !composer.S) {
            composer.J(providers);
        }
        invalidStack.c(composer.w ? 1 : 0);
        composer.w = invalid;
        composer.K = providers;
        composer.S(202, 0, mx.c, providers);
        content.invoke(composer, changed >> 3 & 0xe);
        composer.p(false);
        composer.p(false);
        composer.w = invalidStack.b() == 0 ? false : restoreTrue;
        composer.K = null;
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new vf(changed, 4, providedValues, content);
        }
    }

    public static final void statusBanner(StatusType status, String message, boolean actionVisible, jj0 onAction,
            uk0 composer, int changed) {
        onAction.getClass();
        composer.Z(-63581921);
        int dirty = changed | (composer.d(status.ordinal()) ? 4 : 2) | (composer.f(message) ? 32 : 16)
                | (composer.g(actionVisible) ? 256 : 128) | (composer.h(onAction) ? 2048 : 1024);
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            long successColor = Dialogs.roleColor(ColorRole.SUCCESS, composer);
            long warningColor = Dialogs.roleColor(ColorRole.WARNING, composer);
            long color = ((l71) composer.j(ea1.a)).M;
            int ordinal = status.ordinal();
            // Ordinal 0 uses the success color, 1 to 3 the warning color, and 4 and 5 keep the
            // scheme color M. Any other ordinal goes to qw0.e() and returns.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    if (ordinal != 4 && ordinal != 5) {
                        qw0.e();
                        return;
                    }
                } else {
                    color = warningColor;
                }
            } else {
                color = successColor;
            }
            // The background color change animates over 300 ms.
            mi2 animatedColor = ze2.a(color, wb1.C(300, 6, null), "bgColor", composer, 432);
            long contentColor = ot.c;
            gt.g(hf2.a, null, 0L, ((ot) animatedColor.getValue()).a, new ar1(0.0F, 0.0F, 0.0F, 0.0F), null, false,
                    sn1.B(-400844454, new StatusBannerContent(status, message, contentColor, actionVisible, onAction), composer),
                    composer, 12607494, 102);
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new StatusBannerUpdate(status, message, actionVisible, onAction, changed);
        }
    }

    public static final void divider(sd1 modifier, uk0 composer, int changed) {
        composer.Z(-411075456);
        int dirty = changed | 6;
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            pd1 companion = pd1.a;
            r10.b(companion, 16.0F, 0.0F, 0L, 0L, composer, 54, 28);
            modifier = companion;
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new DividerUpdate(modifier, changed, 2);
        }
    }

    public static final void sectionTitle(String title, sd1 modifier, uk0 composer, int changed, int defaults) {
        composer.Z(1146030778);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.f(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        sd1 resolvedModifier;
        // When defaults bit 2 is set, the modifier argument is replaced by pd1.a.
        if (modifierDefault != 0) {
            dirty |= 0x30;
            resolvedModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            resolvedModifier = modifier;
            dirty |= composer.f(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            sd1 companion = pd1.a;
            if (modifierDefault != 0) {
                resolvedModifier = companion;
            }
            sd1 fillWidth = resolvedModifier.d(hf2.a);
            gn centerHorizontally = yp.t;
            eu columnPolicy = cu.a(sn1.f_2, centerHorizontally, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.T);
            mu1 localMap = composer.l();
            sd1 materialized = ao.D(composer, fillWidth);
            dx.c.getClass();
            composer.b0();
            if (composer.S) {
                composer.k();
            } else {
                composer.k0();
            }
            mh2.o(yp.M, composer, columnPolicy);
            mh2.o(yp.L, composer, localMap);
            Integer hashValue = compositeKeyHash;
            mh2.o(yp.N, composer, hashValue);
            mh2.n(composer);
            mh2.o(yp.K, composer, materialized);
            r10.b(companion, 0.0F, 0.0F, 0L, 0L, composer, 6, 30);
            d20.j(composer, hf2.b(companion, 8.0F));
            tr2 textStyle = ((ca1) composer.j(ea1.b)).g;
            p71.d(title, null, ((l71) composer.j(ea1.a)).x, 0L, 0L, new no2(3), 0L, 0, false, 0, 0, textStyle, composer,
                    dirty & 0xe, 0, 65018);
            composer.p(true);
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new SectionTitleUpdate(title, resolvedModifier, changed, defaults);
        }
    }

    public static final void appScaffold(sd1 modifier, yj0 topBar, yj0 bottomBar, yj0 snackbarHost, long containerColor,
            dw content, uk0 composer, int changed) {
        composer.Z(962203333);
        int dirty = ((changed & 6) == 0 ? (composer.f(modifier) ? 4 : 2) | changed : changed) | 0x30;
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(bottomBar) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(snackbarHost) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.e(containerColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(content) ? 131072 : 65536;
        }
        yj0 resolvedTopBar;
        if (composer.O(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.T();
            // topBar is kept only when bit 1 of changed is set and composer.x() is false.
            // Otherwise o40.k is used.
            if ((changed & 1) != 0 && !composer.x()) {
                com.lornera.cjd.R();
                resolvedTopBar = topBar;
            } else {
                resolvedTopBar = o40.k;
            }
            composer.q();
            m10.i(modifier, resolvedTopBar, bottomBar, snackbarHost, 0, null, 0, null, null, containerColor, null, content,
                    composer, dirty & 0x1ffe | dirty << 15 & 0x70000000, dirty >> 12 & 0x70);
        } else {
            com.lornera.cjd.R();
            resolvedTopBar = topBar;
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ScaffoldUpdate(modifier, resolvedTopBar, bottomBar, snackbarHost, containerColor, content,
                    changed);
        }
    }

    public static final void minuteSecondPicker(int minutes, int seconds, uj0 onMinutesChange, uj0 onSecondsChange,
            boolean enabled, sd1 modifier, uk0 composer, int changed) {
        composer.Z(1274097227);
        int dirty = changed | (composer.d(minutes) ? 4 : 2) | (composer.d(seconds) ? 32 : 16)
                | (composer.h(onMinutesChange) ? 256 : 128) | (composer.h(onSecondsChange) ? 2048 : 1024)
                | (composer.g(enabled) ? 16384 : 8192);
        if (composer.O(dirty & 1, (0x12493 & dirty) != 74898)) {
            nf0 fillMaxWidth = hf2.a;
            sd1 rowModifier = modifier.d(fillMaxWidth);
            k42 rowPolicy = j42.a(sn1.g, yp.q, composer, 54);
            int rowHash = Long.hashCode(composer.T);
            mu1 rowLocals = composer.l();
            sd1 rowMaterialized = ao.D(composer, rowModifier);
            dx.c.getClass();
            composer.b0();
            if (composer.S) {
                composer.k();
            } else {
                composer.k0();
            }
            mw setMeasurePolicy = yp.M;
            mh2.o(setMeasurePolicy, composer, rowPolicy);
            mw setLocalMap = yp.L;
            mh2.o(setLocalMap, composer, rowLocals);
            Integer rowHashValue = rowHash;
            mw setCompositeKeyHash = yp.N;
            mh2.o(setCompositeKeyHash, composer, rowHashValue);
            mh2.n(composer);
            mw setModifier = yp.K;
            mh2.o(setModifier, composer, rowMaterialized);
            gn centerHorizontally = yp.t;
            qz0 minutesWeight = new qz0(1.0F, true);
            oj verticalArrangement = sn1.f_2;
            eu minutesPolicy = cu.a(verticalArrangement, centerHorizontally, composer, 48);
            int minutesHash = Long.hashCode(composer.T);
            mu1 minutesLocals = composer.l();
            sd1 minutesMaterialized = ao.D(composer, minutesWeight);
            composer.b0();
            if (composer.S) {
                composer.k();
            } else {
                composer.k0();
            }
            mh2.o(setMeasurePolicy, composer, minutesPolicy);
            mh2.o(setLocalMap, composer, minutesLocals);
            lf0.m(minutesHash, composer, setCompositeKeyHash, composer);
            mh2.o(setModifier, composer, minutesMaterialized);
            tr2 minutesLabelStyle = m00.G(composer).f;
            long minutesLabelColor;
            if (enabled) {
                composer.X(536264572);
                minutesLabelColor = m00.B(composer).t;
                composer.p(false);
            } else {
                composer.X(536266685);
                minutesLabelColor = m00.B(composer).w;
                composer.p(false);
            }
            pd1 companion = pd1.a;
            p71.d("\u5206\u949f", a53.T(companion, 0.0F, 0.0F, 0.0F, 6.0F, 7), minutesLabelColor, 0L, 0L, null, 0L, 0,
                    false, 0, 0, minutesLabelStyle, composer, 54, 0, 65528);
            // Both values are clamped to 0..59 before reaching the pickers, so 75 shows as 59 and
            // -3 as 0.
            int clampedMinutes = m00.r(minutes, 0, 59);
            eu0 minutesRange = new eu0(0, 59, 1);
            // The enabled bits 0xe000 are passed unchanged to both pickers, so they share the same
            // enabled state.
            int enabledBits = dirty & 0xe000;
            t10.c(clampedMinutes, onMinutesChange, fillMaxWidth, minutesRange, enabled, false, 3, 0.0F, null, composer,
                    dirty >> 3 & 0x70 | 0x180180 | enabledBits);
            composer.p(true);
            tr2 separatorStyle = m00.G(composer).d;
            long separatorColor;
            if (enabled) {
                composer.X(1187961362);
                separatorColor = m00.B(composer).t;
                composer.p(false);
            } else {
                composer.X(1187963347);
                separatorColor = m00.B(composer).w;
                composer.p(false);
            }
            p71.d(":", a53.T(a53.R(companion, 8.0F, 0.0F, 2), 0.0F, 22.0F, 0.0F, 0.0F, 13), separatorColor, 0L, 0L, null,
                    0L, 0, false, 0, 0, separatorStyle, composer, 54, 0, 65528);
            qz0 secondsWeight = new qz0(1.0F, true);
            eu secondsPolicy = cu.a(verticalArrangement, centerHorizontally, composer, 48);
            int secondsHash = Long.hashCode(composer.T);
            mu1 secondsLocals = composer.l();
            sd1 secondsMaterialized = ao.D(composer, secondsWeight);
            composer.b0();
            if (composer.S) {
                composer.k();
            } else {
                composer.k0();
            }
            mh2.o(setMeasurePolicy, composer, secondsPolicy);
            mh2.o(setLocalMap, composer, secondsLocals);
            lf0.m(secondsHash, composer, setCompositeKeyHash, composer);
            mh2.o(setModifier, composer, secondsMaterialized);
            tr2 secondsLabelStyle = m00.G(composer).f;
            long secondsLabelColor;
            if (enabled) {
                composer.X(920270693);
                secondsLabelColor = m00.B(composer).t;
                composer.p(false);
            } else {
                composer.X(920272806);
                secondsLabelColor = m00.B(composer).w;
                composer.p(false);
            }
            p71.d("\u79d2\u949f", a53.T(companion, 0.0F, 0.0F, 0.0F, 6.0F, 7), secondsLabelColor, 0L, 0L, null, 0L, 0,
                    false, 0, 0, secondsLabelStyle, composer, 54, 0, 65528);
            t10.c(m00.r(seconds, 0, 59), onSecondsChange, fillMaxWidth, new eu0(0, 59, 1), enabled, false, 3, 0.0F, null,
                    composer, dirty >> 6 & 0x70 | 0x180180 | enabledBits);
            composer.p(true);
            composer.p(true);
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new TimePickerUpdate(minutes, seconds, onMinutesChange, onSecondsChange, enabled, modifier,
                    changed);
        }
    }

    public static final void gradientTopBar(String title, sd1 modifier, jj0 onBack, am blurState, zj0 actions,
            uk0 composer, int changed) {
        Float one = 1.0F;
        Float zero = 0.0F;
        title.getClass();
        composer.Z(-1009935370);
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.f(modifier) ? 32 : 16) | (composer.h(onBack) ? 256 : 128)
                | (composer.f(blurState) ? 2048 : 1024) | (composer.h(actions) ? 16384 : 8192);
        if (composer.O(dirty & 1, (dirty & 0x2493) != 9362)) {
            es1[] blurStops = new es1[4];
            l71 colors = (l71) composer.j(ea1.a);
            long surface = colors.d;
            WeakHashMap insetsCache = i13.v;
            es1[] maskStops = new es1[6];
            xz2 statusBars = ll2.f(composer).f;
            z60 density = (z60) composer.j(zx.h);
            // The bar height is the status bar inset in dp plus the 56 dp row. The extra 18 dp
            // below it is room for the fade to transparent.
            float barHeight = density.y0(statusBars.b(density)) + 56.0F;
            float totalHeight = barHeight + 18.0F;
            long black = ot.b;
            ot blackStart = new ot(black);
            es1 maskStop0 = new es1(zero, blackStart);
            Float fadeStart = 0.52F;
            maskStops[0] = maskStop0;
            ot blackMid = new ot(black);
            es1 maskStop1 = new es1(fadeStart, blackMid);
            Float fadeMid = 0.74F;
            long black65 = ot.b(0.65F, black);
            ot black65Color = new ot(black65);
            es1 maskStop2 = new es1(fadeMid, black65Color);
            Float fadeEnd = 0.9F;
            long black20 = ot.b(0.2F, black);
            ot black20Color = new ot(black20);
            es1 maskStop3 = new es1(fadeEnd, black20Color);
            // Stops must rise from 0 to 1. Since barHeight is at least 56, (barHeight + 12) /
            // (barHeight + 18) is at least 68 / 74, about 0.919, so this edge stop always lands
            // after the 0.9 stop. Example: a 24 dp status bar gives 80 and 98, so the edge is 92 /
            // 98, about 0.939.
            Float edgeStop = (barHeight + 12.0F) / totalHeight;
            long transparent = ot.f;
            ot transparentEdge = new ot(transparent);
            maskStops[1] = maskStop1;
            es1 maskStop4 = new es1(edgeStop, transparentEdge);
            ot transparentEnd = new ot(transparent);
            es1 maskStop5 = new es1(one, transparentEnd);
            maskStops[2] = maskStop2;
            maskStops[3] = maskStop3;
            maskStops[4] = maskStop4;
            maskStops[5] = maskStop5;
            s31 maskBrush = t13.m(maskStops);
            long surface90 = ot.b(0.9F, surface);
            ot surface90Color = new ot(surface90);
            blurStops[0] = new es1(zero, surface90Color);
            Float surfaceMid = 0.56F;
            long surface72 = ot.b(0.72F, surface);
            ot surface72Color = new ot(surface72);
            blurStops[1] = new es1(surfaceMid, surface72Color);
            Float surfaceEnd = 0.82F;
            long surface28 = ot.b(0.28F, surface);
            ot surface28Color = new ot(surface28);
            blurStops[2] = new es1(surfaceEnd, surface28Color);
            ot transparentStop = new ot(transparent);
            blurStops[3] = new es1(one, transparentStop);
            s31 surfaceBrush = t13.m(blurStops);
            nf0 fillMaxWidth = hf2.a;
            sd1 boxModifier = modifier.d(fillMaxWidth);
            ec1 boxPolicy = ko.d(yp.g, false);
            int boxHash = Long.hashCode(composer.T);
            mu1 boxLocals = composer.l();
            sd1 boxMaterialized = ao.D(composer, boxModifier);
            dx.c.getClass();
            composer.b0();
            if (composer.S) {
                composer.k();
            } else {
                composer.k0();
            }
            mw setMeasurePolicy = yp.M;
            mh2.o(setMeasurePolicy, composer, boxPolicy);
            mw setLocalMap = yp.L;
            mh2.o(setLocalMap, composer, boxLocals);
            Integer boxHashValue = boxHash;
            mw setCompositeKeyHash = yp.N;
            mh2.o(setCompositeKeyHash, composer, boxHashValue);
            mh2.n(composer);
            mw setModifier = yp.K;
            mh2.o(setModifier, composer, boxMaterialized);
            pd1 companion = pd1.a;
            t13 empty = kx.a;
            sd1 backgroundModifier;
            // With a blur state, the gradient is drawn through ao.y. Without one, it is a plain
            // gradient background.
            if (blurState != null) {
                composer.X(-720084249);
                Object progressSlot = composer.L();
                if (progressSlot == empty) {
                    progressSlot = new NullaryLambdas(29);
                    composer.h0(progressSlot);
                }
                jj0 progress = (jj0) progressSlot;
                Object styleSlot = composer.L();
                if (styleSlot == empty) {
                    styleSlot = new UnaryLambdas(29, (byte) 0);
                    composer.h0(styleSlot);
                }
                uj0 style = (uj0) styleSlot;
                boolean surfaceBrushChanged = composer.f(surfaceBrush);
                Object drawerSlot = composer.L();
                if (surfaceBrushChanged || drawerSlot == empty) {
                    drawerSlot = new GradientBrushDrawer(surfaceBrush, 0);
                    composer.h0(drawerSlot);
                }
                backgroundModifier = ao.y(companion, blurState, progress, style, null, (uj0) drawerSlot);
                composer.p(false);
            } else {
                composer.X(-719665935);
                composer.p(false);
                backgroundModifier = gt.A(surfaceBrush);
            }
            sd1 heightModifier = hf2.b(fillMaxWidth, totalHeight);
            Object layerSlot = composer.L();
            if (layerSlot == empty) {
                layerSlot = new TopBarLayerBlock(0);
                composer.h0(layerSlot);
            }
            sd1 layeredModifier = graphicsLayerBlock(heightModifier, (uj0) layerSlot);
            boolean maskBrushChanged = composer.f(maskBrush);
            Object maskSlot = composer.L();
            if (maskBrushChanged || maskSlot == empty) {
                maskSlot = new GradientBrushDrawer(maskBrush, 1);
                composer.h0(maskSlot);
            }
            ko.a(drawBehind(layeredModifier, (uj0) maskSlot).d(backgroundModifier), composer, 0);
            sd1 barModifier = a53.R(hf2.b(ao.K(fillMaxWidth), 56.0F), 18.0F, 0.0F, 2);
            hn centerVertically = yp.q;
            k42 barPolicy = j42.a(sn1.e, centerVertically, composer, 48);
            int barHash = Long.hashCode(composer.T);
            mu1 barLocals = composer.l();
            sd1 barMaterialized = ao.D(composer, barModifier);
            composer.b0();
            if (composer.S) {
                composer.k();
            } else {
                composer.k0();
            }
            mh2.o(setMeasurePolicy, composer, barPolicy);
            mh2.o(setLocalMap, composer, barLocals);
            lf0.m(barHash, composer, setCompositeKeyHash, composer);
            mh2.o(setModifier, composer, barMaterialized);
            if (onBack != null) {
                composer.X(302698985);
                x10.r(onBack, null, false, o40.j, composer, dirty >> 6 & 0xe | 0xc00, 6);
                d20.j(composer, hf2.h(companion, 14.0F));
                composer.p(false);
            } else {
                composer.X(302865238);
                composer.p(false);
            }
            tr2 titleStyle;
            // With a back button, the title uses text style c. Without one, it uses style b.
            if (onBack != null) {
                composer.X(1810889015);
                titleStyle = ((ca1) composer.j(ea1.b)).c;
            } else {
                composer.X(1810890261);
                titleStyle = ((ca1) composer.j(ea1.b)).b;
            }
            composer.p(false);
            long titleColor = colors.t;
            l42 rowScope = l42.a;
            p71.d(title, l42.a(rowScope), titleColor, 0L, 0L, null, 0L, 0, false, 1, 0, titleStyle, composer, dirty & 0xe,
                    3072, 57336);
            qj actionsArrangement = new qj(8.0F, true, new f(5));
            int actionsChanged = dirty >> 3 & 0x1c00 | 0x1b0;
            k42 actionsPolicy = j42.a(actionsArrangement, centerVertically, composer, 54);
            int actionsHash = Long.hashCode(composer.T);
            mu1 actionsLocals = composer.l();
            sd1 actionsMaterialized = ao.D(composer, companion);
            composer.b0();
            if (composer.S) {
                composer.k();
            } else {
                composer.k0();
            }
            mh2.o(setMeasurePolicy, composer, actionsPolicy);
            mh2.o(setLocalMap, composer, actionsLocals);
            lf0.m(actionsHash, composer, setCompositeKeyHash, composer);
            mh2.o(setModifier, composer, actionsMaterialized);
            actions.d(rowScope, composer, actionsChanged >> 6 & 0x70 | 6);
            composer.p(true);
            composer.p(true);
            composer.p(true);
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new TopBarUpdate(title, modifier, onBack, blurState, actions, changed, 2);
        }
    }

    public static final void screenTimeoutDialog(int minutes, int seconds, boolean enabled, uj0 onMinutesChange,
            uj0 onSecondsChange, uj0 onEnabledChange, jj0 onDismiss, yj0 onConfirm, dw content, uk0 composer, int changed) {
        composer.Z(-358207774);
        int dirty = changed | (composer.d(minutes) ? 4 : 2) | (composer.d(seconds) ? 32 : 16) | (composer.g(enabled) ? 256 : 128)
                | (composer.h(onDismiss) ? 1048576 : 524288) | (composer.h(onConfirm) ? 8388608 : 4194304);
        boolean trueValue = true;
        if (composer.O(dirty & 1, (0x2480093 & dirty) != 38273170)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            Object scopeSlot = composer.L();
            t13 empty = kx.a;
            if (scopeSlot == empty) {
                scopeSlot = yu0.C(composer);
                composer.h0(scopeSlot);
            }
            i20 coroutineScope = (i20) scopeSlot;
            Object busySlot = composer.L();
            if (busySlot == empty) {
                busySlot = t10.Q(Boolean.FALSE);
                composer.h0(busySlot);
            }
            ig1 busyState = (ig1) busySlot;
            TextSpec cancelButton = new TextSpec("\u53d6\u6d88", onDismiss, false, false, null, 28);
            boolean busy = (Boolean) busyState.getValue();
            // The confirm action is rebuilt when the scope, context, enabled, onConfirm, minutes
            // or seconds change, so it never captures stale values.
            boolean confirmChanged = composer.h(coroutineScope) | composer.h(context) | (dirty & 0x380) == 256
                    | (0x1c00000 & dirty) == 8388608 | (dirty & 0xe) == 4 | ((dirty & 0x70) != 32 ? false : trueValue);
            Object confirmSlot = composer.L();
            if (confirmChanged || confirmSlot == empty) {
                ScreenTimeoutConfirmAction confirmAction = new ScreenTimeoutConfirmAction(coroutineScope, context, busyState,
                        enabled, onConfirm, minutes, seconds);
                composer.h0(confirmAction);
                confirmSlot = confirmAction;
            }
            TextSpec[] buttons = new TextSpec[2];
            buttons[0] = cancelButton;
            jj0 onConfirmClick = (jj0) confirmSlot;
            // The confirm button receives the busy state, so the dialog can reflect a confirm
            // still in progress.
            buttons[1] = new TextSpec("\u786e\u5b9a", onConfirmClick, false, busy, null, 20);
            Dialogs.alertDialog("\u5c4f\u5e55\u8d85\u65f6\u8bbe\u7f6e", onDismiss, gt.Z(buttons), false, null,
                    sn1.B(200809425, new ScreenTimeoutBody(content, 2), composer), composer, dirty >> 15 & 0x70 | 0x30006, 24);
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ScreenTimeoutDialogUpdate(minutes, seconds, enabled, onMinutesChange, onSecondsChange,
                    onEnabledChange, onDismiss, onConfirm, content, changed);
        }
    }

    public static final void screenTimeoutSheet(boolean visible, int minutes, int seconds, boolean enabled, jj0 onDismiss,
            yj0 onConfirm, uk0 composer, int changed) {
        onDismiss.getClass();
        onConfirm.getClass();
        composer.Z(95276909);
        int dirty = (composer.g(visible) ? 4 : 2) | changed | (composer.d(minutes) ? 32 : 16) | (composer.d(seconds) ? 256 : 128)
                | (composer.g(enabled) ? 2048 : 1024);
        if (composer.O(dirty & 1, (0x12493 & dirty) != 74898)) {
            Dialogs.dialogHost(visible, sn1.B(10037509, new ConfirmBody(minutes, seconds, enabled, onDismiss, onConfirm),
                    composer), composer, dirty & 0xe | 0x30);
        } else {
            com.lornera.cjd.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ConfirmDialogUpdate(visible, minutes, seconds, enabled, onDismiss, onConfirm, changed);
        }
    }

    public static final Bitmap asAndroidBitmap(oa imageBitmap) {
        // The parameter is already typed oa, so only null fails this check and throws.
        if (!(imageBitmap instanceof oa)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
        }
        return imageBitmap.a;
    }

    public static f60 async(i20 scope, yj0 block, int mask) {
        l20 lazy = l20.LAZY;
        l20 start;
        // The context is always bd0.e. Mask bit 2 selects DEFAULT, and otherwise the deferred is
        // created LAZY and waits to be started.
        if ((mask & 2) != 0) {
            start = l20.DEFAULT;
        } else {
            start = lazy;
        }
        w10 context = x10.X(scope, bd0.e);
        f60 deferred;
        if (start == lazy) {
            deferred = new wz0(context, block);
        } else {
            deferred = new f60(context, true);
        }
        deferred.k0(start, deferred, block);
        return deferred;
    }

    public static final sd1 clip(sd1 modifier, cc2 shape) {
        // Mask 1042431 is 0xFE7FF. Bits 1, 2, 4 and 0x20 are set, so scale and alpha become 1 and
        // elevation becomes 0. Bits 0x800 and 0x1000 are clear, so the given shape and clip = true
        // are kept.
        return graphicsLayer(modifier, 0.0F, 0.0F, 0.0F, 0.0F, shape, true, 1042431);
    }

    public static final sd1 clipToBounds(sd1 modifier) {
        // Mask 1044479 is 0xFEFFF. This also sets 0x800, so the shape argument is ignored and ao.k
        // is used. Bit 0x1000 is still clear, so clipping stays on.
        return graphicsLayer(modifier, 0.0F, 0.0F, 0.0F, 0.0F, null, true, 1044479);
    }

    public static final sd1 onSizeChanged(sd1 modifier, uj0 block) {
        return modifier.d(new fb0(block));
    }

    /**
     * The unchecked cast lets checked exceptions pass through a method that declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
