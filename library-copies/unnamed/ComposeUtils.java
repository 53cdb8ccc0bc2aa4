/*
 * Static helpers for Compose drawing, coroutine start-up and composition locals. The modifier
 * methods return `modifier.d(...)` with one new element. `setZEnabled` switches Canvas Z ordering
 * by SDK level and shares the three barrier fields across calls. `graphicsLayer` decodes a
 * default-mask, and `clip` and `clipToBounds` reuse it through that mask. The composable methods
 * need a live composer, close every group they open before returning, and then register a restart
 * lambda on the scope that `composer.r()` returns.
 */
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
    /**
     * Filled by `setZEnabled` below API 29; a method stays null when its lookup failed, and
     * `setZEnabled` then skips that call.
     */
    public static Method reorderBarrierMethod;
    public static Method inorderBarrierMethod;
    /**
     * Set after the first lookup attempt whether or not it succeeded, so a failed lookup is not
     * repeated on later calls.
     */
    public static boolean barrierMethodsResolved;
    public static final e2 DEFAULT_ENTRY = new e2(0);
    public static final uz RESUME_TOKEN = new uz("RESUME_TOKEN", 3);
    public static final uz NULL;
    public static final uz UNINITIALIZED;
    public static final StackTraceElement[] EMPTY_STACK_TRACE;
    public static final qw0 DEFAULT_TABLE;
    public static final z52 DEFAULT_CONFIG;


    static {
        NULL = new uz("NULL", 3);
        UNINITIALIZED = new uz("UNINITIALIZED", 3);
        EMPTY_STACK_TRACE = new StackTraceElement[0];
        DEFAULT_TABLE = new qw0(20);
        DEFAULT_CONFIG = new z52(17);
    }

    /**
     * This wrapper and the similar ones below wrap `block` in a new element and return the
     * modifier that `modifier.d` builds from it.
     */
    public static final sd1 drawWithContent(sd1 modifier, uj0 block) {
        return modifier.d(new mb0(block));
    }

    public static final sd1 drawBehind(sd1 modifier, uj0 block) {
        return modifier.d(new nb0(block));
    }

    public static void setZEnabled(Canvas canvas, boolean enabled) {
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 29 the public `enableZ`/`disableZ` are used and the reflective fields are never
        // touched.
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
                // On API 28 the methods are found by invoking `Class.getDeclaredMethod`
                // reflectively rather than calling it directly; other levels call it directly.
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
            // `enabled` inserts the reorder barrier and `false` inserts the inorder barrier;
            // invocation failures are dropped, so the canvas is left as it was.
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

    /**
     * Each set mask bit replaces its argument with a default: 1 scaleX→1, 2 scaleY→1, 4 alpha→1,
     * 0x20 elevation→0, 0x800 shape→`ao.k`, 0x1000 clip→false. Other layer properties are always
     * the fixed values below.
     */
    public static sd1 graphicsLayer(sd1 modifier, float scaleX, float scaleY, float alpha, float shadowElevation, cc2 shape,
            boolean clip, int mask) {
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

    /**
     * Mask bit 1 swaps `context` for `bd0.e`, and bit 2 picks `DEFAULT` over `UNDISPATCHED`. The
     * job class is chosen by whether `start` is `LAZY`, and `k0` starts `block` on the job, which
     * is returned.
     */
    public static ei2 launch(i20 scope, w10 context, yj0 block, int mask) {
        if ((mask & 1) != 0) {
            context = bd0.e;
        }
        l20 start;
        if ((mask & 2) != 0) {
            start = l20.DEFAULT;
        } else {
            start = l20.UNDISPATCHED;
        }
        // `x10.X` merges the scope with the chosen context before the job is built.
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
        // `getClass()` is used only to throw `NullPointerException` early on a null argument.
        modifier.getClass();
        element.getClass();
        return modifier.d(new gy0(element));
    }

    // Binary search for key + 1; returns the insertion point when it is absent.
    public static final int lowerBoundIndex(i82 intSparseArray, int key) {
        // Keys come from `j` but the search length comes from `i.length`, so `j` must hold at
        // least that many sorted entries.
        int[] keys = intSparseArray.j;
        int target = key + 1;
        int length = intSparseArray.i.length;
        keys.getClass();
        int high = length - 1;
        int low = 0;
        int mid;
        while (true) {
            if (low > high) {
                mid = -low - 1;
                break;
            }
            // The unsigned shift keeps the midpoint correct even when `low + high` overflows int.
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
        // With keys `[2,5,9]`: `key` 4 searches 5, finds it at `mid` 1 and returns 1. `key` 5
        // searches 6, ends with `low` 2 and `mid` −3, and `~(-3)` returns 2. Either way the result
        // is the first index whose key exceeds `key`.
        if (mid >= 0) {
            return mid;
        }
        return ~mid;
    }

    /**
     * Codes 0–2 map on every SDK. Codes 3 and 4 need API 26, and any other code, or 3/4 below 26,
     * falls back to `ARGB_8888`.
     */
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
        // Ids 0–15 are returned unchanged.
        long colorSpaceBits = 0x3fL & color;
        int colorSpaceId = (int) colorSpaceBits;
        if (colorSpaceId <= 15) {
            return color;
        }
        if (colorSpaceId == wt.u.c) {
            return a53.d0(color);
        }
        // Ids `wt.v`/`wt.w` go through `a53.d0` below API 34, and `wt.x` below API 36. Every other
        // id of 16 or more keeps its bits and has its id lowered by one.
        if (colorSpaceId != wt.v.c && colorSpaceId != wt.w.c || Build.VERSION.SDK_INT >= 34) {
            if (colorSpaceId == wt.x.c && Build.VERSION.SDK_INT < 36) {
                return a53.d0(color);
            }
            // Example: id 20 becomes 19 with all higher bits kept. Since the id is at least 16,
            // the result still fits the low 6 bits.
            return color & ~0x3fL | colorSpaceBits - 1L;
        }
        return a53.d0(color);
    }

    public static final long toSupportedColorConverted(long color) {
        int colorSpaceId = (int) (0x3fL & color);
        // Colors in `wt.x`, `wt.s` or `wt.t` are first converted with `ot.a` to `wt.e`, then
        // mapped like any other color.
        if (colorSpaceId != wt.x.c && colorSpaceId != wt.s.c && colorSpaceId != wt.t.c) {
            return toSupportedColor(color);
        }
        return toSupportedColor(ot.a(color, wt.e));
    }

    public static final sd1 toggleable(boolean value, jf1 interactionSource, boolean enabled, o32 role, uj0 onValueChange) {
        return new ss2(value, interactionSource, enabled, role, onValueChange);
    }

    /**
     * Below API 29 the call does nothing.
     */
    public static final void traceSection(long cookie, String sectionName) {
        if (Build.VERSION.SDK_INT >= 29) {
            z7.j(cookie, sectionName);
        }
    }

    /**
     * Builds the new context from the caller's continuation and `context`, then runs `block` one
     * of three ways depending on how the new context differs from the old. Any throwable is
     * rethrown unwrapped through `sneakyThrow`.
     */
    public static final Object withContext(w10 context, yj0 block, Continuation continuation) {
        try {
            w10 oldContext = continuation.getContext();
            Boolean initial = Boolean.FALSE;
            w10 newContext;
            // `context` is folded with `mw` from `false`; a false result combines the contexts
            // with `y`, otherwise `x10.M` merges them.
            if (!(Boolean) context.G(new mw(12, (byte) 0), initial)) {
                newContext = oldContext.y(context);
            } else {
                newContext = x10.M(oldContext, context, false);
            }
            c20.s(newContext);
            Object result;
            // An identical context runs `block` directly in an `r62` without any switch.
            if (newContext == oldContext) {
                r62 scopeCoroutine = new r62(newContext, continuation);
                result = th2.m(scopeCoroutine, scopeCoroutine, block);
            } else {
                yp interceptorKey = yp.S;
                // When the elements under `yp.S` differ, `block` is started on a `j80` and the
                // result depends on its decision state. If the block fails while starting, it is
                // resumed with the failure and rethrown.
                if (!yu0.o(newContext.B(interceptorKey), oldContext.B(interceptorKey))) {
                    z0 dispatched = new j80(newContext, continuation);
                    try {
                        Continuation started = r10.C(r10.s(block, dispatched, dispatched));
                        a53.c0(iv2.a, started);
                    } catch (Throwable e) {
                        dispatched.resumeWith(new v22(e));
                        throw e;
                    }
                    // State 0 is CAS'd to 1 and the caller gets `COROUTINE_SUSPENDED`. State 2
                    // means the block already finished, so its value is returned, or the `gv`'s
                    // throwable is thrown. Any other state reports "Already suspended".
                    AtomicIntegerFieldUpdater decision = j80.i;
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
                // The same `yp.S` element but a different context runs `block` in place on an
                // `fv2`.
                fv2 undispatched = new fv2(newContext, continuation);
                w10 coroutineContext = undispatched.g;
                // The value `o40.a0` returns is handed back to `o40.T` in `finally`, so it is
                // restored even when `block` throws.
                Object oldValue = o40.a0(coroutineContext, null);
                try {
                    result = th2.m(undispatched, undispatched, block);
                } finally {
                    o40.T(coroutineContext, oldValue);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void connectionStateBox(ConnectionState connectionState, dw content, uk0 composer, int changed) {
        composer.Z(-614342087);
        // Slot bits are 4 when `composer.h` reports a change and 2 otherwise, then OR'd with
        // `changed`. Only the first parameter is checked here, and `content` is passed with a
        // fixed 48.
        int dirty = (composer.h(connectionState) ? 4 : 2) | changed;
        // The body runs unless `dirty & 0x13` is exactly 18 (both slots unchanged, bit 1 clear)
        // and `composer.O` agrees; otherwise `R()` skips it.
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            composer.X(-1009319487);
            m10.h(j9.Q(sn1.E(new ConnectionLambda(connectionState, null, 12)), connectionState.refreshing,
                    new UpdateCoroutine(connectionState, null, 2), null, new ViewModelActionHandler(connectionState, 4)),
                    content, composer, 48);
            composer.p(false);
        } else {
            composer.R();
        }
        // The restart lambda keeps the caller's original `changed`, so a recomposition re-enters
        // with the same flags.
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ConnectionStatusUpdate(connectionState, content, changed, 0);
        }
    }

    public static final void loadingStateBox(LoadingState loadingState, dw content, uk0 composer, int changed) {
        composer.Z(1533506138);
        int dirty;
        // A slot is only probed when the caller left its bits (0x6 or 0x30) at zero.
        if ((changed & 6) == 0) {
            dirty = (composer.h(loadingState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Example: unchanged state and unchanged content give 2 | 16 = 18, so `dirty & 0x13`
            // is 18 and the body may be skipped.
            dirty |= composer.h(content) ? 32 : 16;
        }
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            composer.X(-885604480);
            // With refresh disabled, `pd1.a` is passed in place of the element that `j9.Q` builds.
            m10.h(!loadingState.isRefreshEnabled() ? pd1.a
                    : j9.Q(sn1.E(new LoadingLambda(loadingState, null, 0)), loadingState.refreshing,
                            new UpdateCoroutine(loadingState, null, 4), new LoadingLambda2(loadingState, null, 0),
                            new LoadingRefreshAction(loadingState, 2)),
                    content, composer, dirty & 0x70);
            composer.p(false);
        } else {
            composer.R();
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new LoadingStatusUpdate(loadingState, content, changed, 0);
        }
    }

    public static final void provideLocal(zy1 providedValue, yj0 content, uk0 composer, int changed) {
        composer.Z(-149765515);
        ju0 invalidStack = composer.x;
        // `providers` starts as the composer's current map and may be replaced by one holding
        // `local`.
        mu1 providers = composer.l();
        composer.U(201, mx.b);
        Object previous = composer.L();
        lx2 previousHolder;
        // `kx.a` marks an empty slot, which is treated as no previous holder.
        if (yu0.o(previous, kx.a)) {
            previousHolder = null;
        } else {
            previous.getClass();
            previousHolder = (lx2) previous;
        }
        xy1 local = providedValue.a;
        // `local.d` builds the holder from the new value and the previous one; the slot is
        // rewritten only when they differ.
        lx2 holder = local.d(providedValue, previousHolder);
        boolean sameHolder = holder.equals(previousHolder);
        if (!sameHolder) {
            composer.h0(holder);
        }
        boolean inserting = composer.S;
        boolean restoreTrue = true;
        boolean invalid;
        // While inserting, the map gains `local` if it is absent or `providedValue.g` is set, and
        // nothing is marked invalid.
        if (inserting) {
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
            // The old map stored in the current group is reused when the holder is unchanged or
            // the local is already provided without `g`. Otherwise a new map is built with
            // `local`.
            if (composer.z() && sameHolder || !providedValue.g && providers.containsKey(local)) {
                if (sameHolder && !composer.w || !composer.w) {
                    providers = oldProviders;
                }
            } else {
                providers = providers.d(local, holder);
            }
            // Scopes are invalidated when `composer.y` is set or the map object differs from the
            // stored one.
            if (composer.y || oldProviders != providers) {
                invalid = true;
            } else {
                invalid = false;
            }
        }
        // `composer.J` receives the new map only for an invalid update, never while inserting.
        if (invalid && !composer.S) {
            composer.J(providers);
        }
        // `composer.w` is passed to `invalidStack.c` before being replaced, and afterwards set
        // from `invalidStack.b()`, nonzero meaning true.
        invalidStack.c(composer.w ? 1 : 0);
        composer.w = invalid;
        composer.K = providers;
        composer.S(202, 0, mx.c, providers);
        // `changed >> 3 & 0xe` moves the content parameter's bits from 0x70 down to 0xe; for
        // example, 0x30 becomes 6.
        content.invoke(composer, changed >> 3 & 0xe);
        // The two calls close the 202 group and then the 201 group, in that order.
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
        // While inserting, the new values are resolved against `mu1.h` and merged over `parent`.
        // Group 204 then stores the merged map first and the values second, which is the slot
        // order read back below.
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
            // Slot 0 holds the merged providers and slot 1 the values written at insertion.
            Object storedProviders = reader.h(reader.g, 0);
            storedProviders.getClass();
            mu1 oldProviders = (mu1) storedProviders;
            nf2 valuesReader = composer.G;
            Object storedValues = valuesReader.h(valuesReader.g, 1);
            storedValues.getClass();
            mu1 oldValues = (mu1) storedValues;
            mu1 newValues = yu0.j0(providedValues, parent, oldValues);
            // Equal values during a skippable pass advance `composer.l` past the group and reuse
            // the stored map, with no rewrite.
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
                // Invalid if `composer.y` is set or the rebuilt map is unequal to the stored one
                // under `yu0.o`.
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

    public static final Bitmap asAndroidBitmap(oa imageBitmap) {
        // A null argument fails the `instanceof` test, so it throws
        // `UnsupportedOperationException` rather than `NullPointerException`.
        if (!(imageBitmap instanceof oa)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
        }
        return imageBitmap.a;
    }

    /**
     * Mask bit 2 picks `DEFAULT` over `LAZY`. The context is always `bd0.e` merged into the scope,
     * and a `LAZY` start gets a `wz0` instead of a plain `f60`.
     */
    public static f60 async(i20 scope, yj0 block, int mask) {
        l20 lazy = l20.LAZY;
        l20 start;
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
        // Mask 1042431 is 0xFE7FF: the scale, alpha and elevation bits are set, so those take
        // defaults, while bits 0x800 and 0x1000 are clear, so `shape` and `true` are used.
        return graphicsLayer(modifier, 0.0F, 0.0F, 0.0F, 0.0F, shape, true, 1042431);
    }

    public static final sd1 clipToBounds(sd1 modifier) {
        // Mask 1044479 is 0xFEFFF: 0x800 is set, so the null shape becomes `ao.k`, and 0x1000 is
        // clear, so clip stays true.
        return graphicsLayer(modifier, 0.0F, 0.0F, 0.0F, 0.0F, null, true, 1044479);
    }

    public static final sd1 onSizeChanged(sd1 modifier, uj0 block) {
        return modifier.d(new fb0(block));
    }

    /**
     * The unchecked cast lets a checked throwable escape without a `throws` clause. The
     * `RuntimeException` return type only lets callers write `throw sneakyThrow(...)`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
