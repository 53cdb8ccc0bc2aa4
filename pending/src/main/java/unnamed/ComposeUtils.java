/*
 * Declares eight static dw constants, each built once in the static block, and two functions that
 * share the kr channel type. overlayHost is written against composer uk0 in Compose's explicit
 * group form: it keeps a key object, a channel from gt.c and two holders from t10.Q across passes,
 * and finds the hosting Activity. From these it builds a LifecycleObserverEffect and an
 * OverlayEventCollector, then lays out a full-size box that runs lambda1688514158 and hands the
 * visible flag and message text to r00.f. registerActivity files an activity under a key in
 * ActivityRegistry.entries with a ChannelCallback around the channel.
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
    public static final dw lambda1432280134;
    public static final dw lambda1688514158;
    public static final dw lambda11456492;
    public static final dw lambda544089735;
    public static final dw lambdaNeg117355425;
    public static final dw lambdaNeg1115396487;
    public static final dw lambda1113737561;
    public static final dw lambda517939682;

    static {
        // Each dw takes the number in its field's name (Neg marks a negative one), false, and a
        // fresh body holder; NullArgHolder gets an extra zero byte, SingleArgHolder only its
        // integer.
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
        // Or-ing 6 always sets bits 1 and 2, so dirty & 0x13 equals 18 only when changed has bit 4
        // set and bit 0 clear; every other input, changed = 0 included, takes the full branch.
        int dirty = changed | 6;
        boolean resolvedEnabled = true;
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            // The value slots below share one pattern: the result of composer.L() is compared with
            // kx.a and, only when equal, replaced by a new value that composer.h0 stores; here the
            // new value is a plain Object, and the channel, message and visible holders follow.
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
                    // A wrapper whose base context is itself would loop forever, so that case
                    // falls through; such a wrapper, or any context that is neither an Activity
                    // nor a wrapper, leaves activity null, and null is what the observer and yu0.e
                    // then receive.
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
            // The single | calls composer.h for all four inputs; the observer is rebuilt and
            // stored when any result is true or the slot still holds kx.a, and otherwise the
            // stored one is reused.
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
                // The assignments inside the constructor call give events and visibleState the
                // same values the reuse branch gives them, so yu0.g and the later read of
                // visibleState see channel and visible on both paths.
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
            composer.R();
            // resolvedEnabled is true after the full branch and the caller's value only after
            // composer.R(); OverlayHostUpdate receives it with the original changed.
            resolvedEnabled = enabled;
        }
        g02 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new OverlayHostUpdate(changed, resolvedEnabled);
        }
    }

    public static final void registerActivity(Activity activity, Object key, kr channel) {
        // A null activity makes the call do nothing, and a null key throws at key.getClass()
        // before the map is touched. Removing before putting moves an existing key to the end of
        // the LinkedHashMap's insertion order, which put alone would not do; the activity is held
        // through a WeakReference, so the entry does not keep it reachable.
        if (activity != null) {
            Handler handler = ActivityRegistry.handler;
            ChannelCallback callback = new ChannelCallback(5, channel);
            key.getClass();
            LinkedHashMap entries = ActivityRegistry.entries;
            entries.remove(key);
            entries.put(key, new RegisteredActivity(new WeakReference<>(activity), callback));
        }
    }
}
