package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.lornera.cjd.R;

import java.util.Arrays;
import java.util.Objects;

/**
 * Composable content selected by {@code kind}: 0 is the speed panel, 1 the update notes,
 * 2 the battery simulation panel.
 */
public final class ScreenContent implements zj0 {
    /**
     * Any value other than 0 or 1 falls through to the battery panel in d, so 2 is just one such
     * value and not checked for.
     */
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object extra;
    public final Object stateA;
    public final Object stateB;

    /**
     * Always builds the battery panel. The controller is kept in extra, which that branch casts to
     * BatteryController.
     */
    public ScreenContent(i20 scope, Context context, BatteryController batteryController, ig1 stateA, ig1 stateB) {
        kind = 2;
        owner = scope;
        this.context = context;
        this.extra = batteryController;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    /**
     * Parameters come in a different order from the fields: extra is fifth, after stateA and
     * stateB. Each value must have the type that the branch for kind casts it to, or d throws
     * ClassCastException. Kind 0 expects owner i20, context Context, stateA a state holding a
     * Boolean, stateB and extra ig1. Kind 1 expects owner ca1, context l71, stateA a nullable
     * Drawable, stateB and extra Strings.
     */
    public ScreenContent(Object owner, Object context, Object stateA, Object stateB, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
        this.extra = extra;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        iv2 unit = iv2.a;
        t13 empty = kx.a;
        Object stateBValue = this.stateB;
        Object stateAValue = this.stateA;
        Object extraValue = this.extra;
        Object contextValue = this.context;
        Object ownerValue = owner;
        switch (kind) {
            case 0:
                {
                    i20 scope = (i20) ownerValue;
                    Context context = (Context) contextValue;
                    mi2 state = (ig1) stateAValue;
                    ig1 displayProgress = (ig1) stateBValue;
                    ig1 lastValueOnSlideStart = (ig1) extraValue;
                    fu layoutScope = (fu) scopeArg;
                    uk0 composer = (uk0) composerArg;
                    int changed = (Integer) changedArg;
                    hn verticalAlignment = yp.q;
                    layoutScope.getClass();
                    // The second argument is false only when bits 0 and 4 of changed equal exactly
                    // 16. For example, changed 16 gives 16 & 0x11 = 16, so false, while 17 or 0
                    // give true.
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        nf0 baseModifier = hf2.a;
                        ec1 boxPolicy = ko.d(yp.g, false);
                        int keyHash = Long.hashCode(composer.T);
                        mu1 localMap = composer.l();
                        sd1 nodeModifier = ao.D(composer, baseModifier);
                        dx.c.getClass();
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mw setPolicy = yp.M;
                        mh2.o(setPolicy, composer, boxPolicy);
                        mw setLocalMap = yp.L;
                        mh2.o(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        mw setKeyHash = yp.N;
                        mh2.o(setKeyHash, composer, keyHashValue);
                        mh2.n(composer);
                        mw setModifier = yp.K;
                        mh2.o(setModifier, composer, nodeModifier);
                        gn horizontalAlignment = yp.t;
                        eu columnPolicy = cu.a(new qj(8.0F, true, new f(5)), horizontalAlignment, composer, 54);
                        int keyHash1 = Long.hashCode(composer.T);
                        mu1 localMap1 = composer.l();
                        sd1 nodeModifier1 = ao.D(composer, baseModifier);
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mh2.o(setPolicy, composer, columnPolicy);
                        mh2.o(setLocalMap, composer, localMap1);
                        lf0.m(keyHash1, composer, setKeyHash, composer);
                        mh2.o(setModifier, composer, nodeModifier1);
                        // Only the middle of the panel depends on this flag. While it is true, the
                        // loading row replaces the speed text and slider; the hint below is drawn
                        // either way.
                        boolean booleanValue = (Boolean) state.getValue();
                        pd1 modifierCompanion = pd1.a;
                        if (booleanValue) {
                            // The two branches pass different keys to X. Each branch also closes
                            // its own group with p(false), so a branch that is added or changed
                            // must keep both the distinct key and that closing call.
                            composer.X(1213744633);
                            k42 loadingRowPolicy = j42.a(sn1.g, verticalAlignment, composer, 54);
                            int keyHash2 = Long.hashCode(composer.T);
                            mu1 localMap2 = composer.l();
                            sd1 nodeModifier2 = ao.D(composer, baseModifier);
                            composer.b0();
                            if (composer.S) {
                                composer.k();
                            } else {
                                composer.k0();
                            }
                            mh2.o(setPolicy, composer, loadingRowPolicy);
                            mh2.o(setLocalMap, composer, localMap2);
                            lf0.m(keyHash2, composer, setKeyHash, composer);
                            mh2.o(setModifier, composer, nodeModifier2);
                            r10.b(null, 20.0F, 0.0F, 0L, 0L, composer, 48, 29);
                            d20.j(composer, hf2.h(modifierCompanion, 12.0F));
                            tr2 loadingStyle = ((ca1) composer.j(ea1.b)).f;
                            p71.d("读取中...", null, ((l71) composer.j(ea1.a)).x, 0L, 0L, null, 0L, 0, false, 0,
                                    0, loadingStyle, composer, 6, 0, 65530);
                            // p(true) closes the loading row and p(false) closes the group opened
                            // by X. Adding a nested layout here needs one more matching close.
                            composer.p(true);
                            composer.p(false);
                        } else {
                            composer.X(1214613408);
                            String speedText = "当前速度: ".concat(yu0.b(yu0.c(displayProgress)));
                            yi2 typographyKey = ea1.b;
                            tr2 speedStyle = ((ca1) composer.j(typographyKey)).d;
                            yi2 colorSchemeKey = ea1.a;
                            long speedColor = ((l71) composer.j(colorSchemeKey)).b;
                            sd1 speedModifier = a53.T(modifierCompanion, 0.0F, 0.0F, 0.0F, 8.0F, 7);
                            // The cached reset callback is rebuilt only when scope or context
                            // changed, or when the slot still holds the empty marker. It keeps the
                            // state objects it was built with until then, even if displayProgress
                            // or lastValueOnSlideStart are replaced.
                            boolean resetChanged = composer.h(scope) | composer.h(context);
                            Object resetSlot = composer.L();
                            ig1 speedState;
                            if (!resetChanged && resetSlot != empty) {
                                speedState = displayProgress;
                            } else {
                                // ScreenActions takes lastValueOnSlideStart before the speed state
                                // here, which is the opposite of the order SpeedChangeHandler uses
                                // below.
                                resetSlot = new ScreenActions(scope, lastValueOnSlideStart, speedState = displayProgress, context);
                                composer.h0(resetSlot);
                            }
                            jj0 resetAction = (jj0) resetSlot;
                            Object tapSlot = composer.L();
                            // Depends on no inputs, so it is created once and reused for the life
                            // of this slot.
                            if (tapSlot == empty) {
                                tapSlot = new TapCallback(18);
                                composer.h0(tapSlot);
                            }
                            jj0 tapAction = (jj0) tapSlot;
                            // tapAction goes first and resetAction second. Swapping them changes
                            // which gesture performs the reset described in the hint text.
                            p71.d(speedText, speedModifier.d(new lu(tapAction, resetAction, null, true)), speedColor, 0L, 0L,
                                    new no2(3), 0L, 0, false, 0, 0, speedStyle, composer, 0, 0, 65016);
                            eu sliderColumnPolicy = cu.a(sn1.f_2, yp.s, composer, 0);
                            int keyHash2 = Long.hashCode(composer.T);
                            mu1 localMap2 = composer.l();
                            sd1 nodeModifier2 = ao.D(composer, baseModifier);
                            composer.b0();
                            if (composer.S) {
                                composer.k();
                            } else {
                                composer.k0();
                            }
                            mh2.o(setPolicy, composer, sliderColumnPolicy);
                            mh2.o(setLocalMap, composer, localMap2);
                            lf0.m(keyHash2, composer, setKeyHash, composer);
                            mh2.o(setModifier, composer, nodeModifier2);
                            sd1 labelsModifier = a53.T(a53.R(baseModifier, 23.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 6.0F, 7);
                            k42 labelRowPolicy = j42.a(sn1.i, verticalAlignment, composer, 54);
                            int keyHash3 = Long.hashCode(composer.T);
                            mu1 localMap3 = composer.l();
                            sd1 nodeModifier3 = ao.D(composer, labelsModifier);
                            composer.b0();
                            if (composer.S) {
                                composer.k();
                            } else {
                                composer.k0();
                            }
                            mh2.o(setPolicy, composer, labelRowPolicy);
                            mh2.o(setLocalMap, composer, localMap3);
                            lf0.m(keyHash3, composer, setKeyHash, composer);
                            mh2.o(setModifier, composer, nodeModifier3);
                            tr2 fastStyle = ((ca1) composer.j(typographyKey)).q;
                            p71.d("快", null, ((l71) composer.j(colorSchemeKey)).x, 0L, 0L, null, 0L, 0, false, 0, 0,
                                    fastStyle, composer, 6, 0, 65530);
                            tr2 slowStyle = ((ca1) composer.j(typographyKey)).q;
                            p71.d("慢", null, ((l71) composer.j(colorSchemeKey)).x, 0L, 0L, null, 0L, 0, false, 0, 0,
                                    slowStyle, composer, 6, 0, 65530);
                            composer.p(true);
                            // speedState is always the same object as displayProgress. Both
                            // branches above assign it.
                            float speed = ((Number) speedState.getValue()).floatValue();
                            // The slider runs from 0 to 5. Its value comes from speedState, and
                            // changes go through the cached handler.
                            ws speedRange = new ws(0.0F, 5.0F);
                            boolean sliderChanged = composer.h(scope) | composer.h(context);
                            Object sliderSlot = composer.L();
                            ig1 sliderState;
                            // Same caching rule as the reset callback: the handler is rebuilt only
                            // on a scope or context change or an empty slot.
                            if (!sliderChanged && sliderSlot != empty) {
                                sliderState = speedState;
                            } else {
                                sliderSlot = new SpeedChangeHandler(scope, sliderState = speedState, lastValueOnSlideStart, context);
                                composer.h0(sliderSlot);
                            }
                            wb1.a(speed, (uj0) sliderSlot, baseModifier, true, speedRange, 499, composer, 200064);
                            d20.j(composer, hf2.b(modifierCompanion, 8.0F));
                            // StateContent receives the same state object the slider writes, so
                            // both show one value.
                            ao.c(baseModifier, null, sn1.B(1403182240, new StateContent(1, sliderState), composer), composer, 3078);
                            composer.p(true);
                            composer.p(false);
                        }
                        // These close the column and the outer box opened at the start of this
                        // branch. The count must match the layouts opened there.
                        composer.p(true);
                        composer.p(true);
                        tr2 hintStyle = ((ca1) composer.j(ea1.b)).g;
                        long hintColor = ((l71) composer.j(ea1.a)).x;
                        // This text promises that the value applies after resting one second and
                        // that double-tapping the speed text restores 1. The handlers built above
                        // must keep doing that, or the text must change with them.
                        p71.d("滑动停留1秒后自动应用，双击“当前速度”即可恢复到1",
                                a53.T(baseModifier, 0.0F, 8.0F, 0.0F, 8.0F, 5), hintColor, 0L, 0L, new no2(3), 0L, 0, false, 0, 0,
                                hintStyle, composer, 54, 0, 65016);
                    } else {
                        com.lornera.cjd.R();
                    }
                    return unit;
                }
            case 1:
                {
                    ca1 typography = (ca1) ownerValue;
                    l71 colorScheme = (l71) contextValue;
                    Drawable drawable = (Drawable) stateAValue;
                    String str = (String) stateBValue;
                    String str2 = (String) extraValue;
                    fu layoutScope = (fu) scopeArg;
                    uk0 composer = (uk0) composerArg;
                    int changed = (Integer) changedArg;
                    layoutScope.getClass();
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        nf0 baseModifier = hf2.a;
                        hn verticalAlignment = yp.q;
                        k42 headerRowPolicy = j42.a(sn1.e, verticalAlignment, composer, 48);
                        int keyHash = Long.hashCode(composer.T);
                        mu1 localMap = composer.l();
                        sd1 nodeModifier = ao.D(composer, baseModifier);
                        dx.c.getClass();
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mw setPolicy = yp.M;
                        mh2.o(setPolicy, composer, headerRowPolicy);
                        mw setLocalMap = yp.L;
                        mh2.o(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        mw setKeyHash = yp.N;
                        mh2.o(setKeyHash, composer, keyHashValue);
                        mh2.n(composer);
                        mw setModifier = yp.K;
                        mh2.o(setModifier, composer, nodeModifier);
                        pd1 modifierCompanion = pd1.a;
                        // With no drawable, neither the icon nor its 16 dp spacer is emitted. The
                        // text column then starts at the row's left edge.
                        if (drawable != null) {
                            composer.X(180083822);
                            b42 iconShape = c42.a(16.0F);
                            tz0 imageDefault = sb0.a;
                            // Opens two groups around the painter cache. Both are closed by the
                            // two p(false) calls below.
                            composer.Y(1756822313);
                            composer.Y(1157296644);
                            boolean drawableChanged = composer.f(drawable);
                            Object painterSlot = composer.L();
                            // The painter is rebuilt only when the drawable changed or the slot is
                            // still empty. Otherwise the painter from the previous composition is
                            // reused.
                            if (drawableChanged || painterSlot == empty) {
                                // A ColorDrawable becomes a solid-colour painter from its colour.
                                // No mutable copy is made for it.
                                if (drawable instanceof ColorDrawable) {
                                    painterSlot = new st(a53.f(((ColorDrawable) drawable).getColor()));
                                } else {
                                    // mutate() keeps changes made through the painter from
                                    // affecting other drawables that share the same resource
                                    // state. requireNonNull throws if mutate() returns null.
                                    painterSlot = new qb0(Objects.requireNonNull(drawable.mutate()));
                                }
                                composer.h0(painterSlot);
                            }
                            composer.p(false);
                            bs1 painter = (bs1) painterSlot;
                            composer.p(false);
                            m00.c(painter, mh2.p(R.string.app_name, composer),
                                    j9.r(xu0.x(hf2.f(modifierCompanion, 60.0F), iconShape), 0.5F, colorScheme.j, iconShape),
                                    null, g00.a, 0.0F, null, composer, 24584, 104);
                            d20.j(composer, hf2.h(modifierCompanion, 16.0F));
                            composer.p(false);
                        } else {
                            composer.X(180613333);
                            composer.p(false);
                        }
                        qz0 weight = new qz0(1.0F, true);
                        qj spacing = new qj(4.0F, true, new f(5));
                        gn startAlignment = yp.s;
                        eu infoColumnPolicy = cu.a(spacing, startAlignment, composer, 6);
                        int keyHash1 = Long.hashCode(composer.T);
                        mu1 localMap1 = composer.l();
                        sd1 nodeModifier1 = ao.D(composer, weight);
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mh2.o(setPolicy, composer, infoColumnPolicy);
                        mh2.o(setLocalMap, composer, localMap1);
                        lf0.m(keyHash1, composer, setKeyHash, composer);
                        mh2.o(setModifier, composer, nodeModifier1);
                        // The same app-name string is used as the icon's description above and as
                        // the title here.
                        String appName = mh2.p(R.string.app_name, composer);
                        tr2 titleStyle = typography.b;
                        p71.d(appName, null, colorScheme.t, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65530);
                        // A null version string becomes the text "null" after the label, not an
                        // empty string.
                        String versionText = "版本：" + str;
                        tr2 versionStyle = typography.g;
                        p71.d(versionText, null, colorScheme.u, 0L, 0L, null, 0L, 0, false, 0, 0, versionStyle, composer, 0, 0,
                                65530);
                        composer.p(true);
                        composer.p(true);
                        d20.j(composer, hf2.b(modifierCompanion, 22.0F));
                        tr2 headingStyle = typography.d;
                        p71.d("发现新版本", null, colorScheme.t, 0L, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 6,
                                0, 65530);
                        d20.j(composer, hf2.b(modifierCompanion, 10.0F));
                        // Release notes sit in their own column built from a 260 dp value and
                        // yu0.Z(composer). Long notes are laid out there, not in the header row.
                        sd1 notesModifier = yu0.k0(hf2.d(baseModifier, 0.0F, 260.0F, 1), yu0.Z(composer));
                        eu notesColumnPolicy = cu.a(sn1.f_2, startAlignment, composer, 0);
                        int keyHash2 = Long.hashCode(composer.T);
                        mu1 localMap2 = composer.l();
                        sd1 nodeModifier2 = ao.D(composer, notesModifier);
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mh2.o(setPolicy, composer, notesColumnPolicy);
                        mh2.o(setLocalMap, composer, localMap2);
                        lf0.m(keyHash2, composer, setKeyHash, composer);
                        mh2.o(setModifier, composer, nodeModifier2);
                        tr2 notesStyle = typography.f;
                        // str2 is shown as is, with no null check or trimming.
                        p71.d(str2, baseModifier, colorScheme.t, 0L, 0L, null, 0L, 0, false, 0, 0, notesStyle, composer, 48, 0,
                                65528);
                        // Closes the notes column. The header row and info column were already
                        // closed at 311–312.
                        composer.p(true);
                    } else {
                        com.lornera.cjd.R();
                    }
                    return unit;
                }
            default:
                {
                    i20 scope = (i20) ownerValue;
                    Context context = (Context) contextValue;
                    BatteryController batteryController = (BatteryController) extraValue;
                    ig1 state2 = (ig1) stateAValue;
                    ig1 lastValueOnSlideStart2 = (ig1) stateBValue;
                    fu layoutScope = (fu) scopeArg;
                    uk0 composer = (uk0) composerArg;
                    int changed = (Integer) changedArg;
                    layoutScope.getClass();
                    if (composer.O(changed & 1, (changed & 0x11) != 16)) {
                        nf0 baseModifier = hf2.a;
                        ec1 boxPolicy = ko.d(yp.g, false);
                        int keyHash = Long.hashCode(composer.T);
                        mu1 localMap = composer.l();
                        sd1 nodeModifier = ao.D(composer, baseModifier);
                        dx.c.getClass();
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mw setPolicy = yp.M;
                        mh2.o(setPolicy, composer, boxPolicy);
                        mw setLocalMap = yp.L;
                        mh2.o(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        mw setKeyHash = yp.N;
                        mh2.o(setKeyHash, composer, keyHashValue);
                        mh2.n(composer);
                        mw setModifier = yp.K;
                        mh2.o(setModifier, composer, nodeModifier);
                        gn horizontalAlignment = yp.t;
                        eu columnPolicy = cu.a(new qj(8.0F, true, new f(5)), horizontalAlignment, composer, 54);
                        int keyHash1 = Long.hashCode(composer.T);
                        mu1 localMap1 = composer.l();
                        sd1 nodeModifier1 = ao.D(composer, baseModifier);
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mh2.o(setPolicy, composer, columnPolicy);
                        mh2.o(setLocalMap, composer, localMap1);
                        lf0.m(keyHash1, composer, setKeyHash, composer);
                        mh2.o(setModifier, composer, nodeModifier1);
                        tr2 titleStyle = m00.G(composer).e;
                        long titleColor = m00.B(composer).t;
                        p71.d("假装电量", a53.R(baseModifier, 0.0F, 2.0F, 1), titleColor, 0L, 0L, new no2(5), 0L, 0,
                                false, 0, 0, titleStyle, composer, 54, 0, 65016);
                        // batteryLevel() is boxed into a one-element array and passed as the
                        // format argument for current_battery_level. That string resource must
                        // therefore take exactly one argument.
                        Object[] formatArgs = {batteryController.batteryLevel()};
                        String levelText = ((Resources) composer.j(AndroidCompositionLocals_androidKt.c))
                                .getString(R.string.current_battery_level, Arrays.copyOf(formatArgs, 1));
                        tr2 levelStyle = m00.G(composer).a;
                        long levelColor = m00.B(composer).b;
                        p71.d(levelText, a53.T(pd1.a, 0.0F, 0.0F, 0.0F, 8.0F, 7), levelColor, 0L, 0L, new no2(3), 0L, 0, false, 0,
                                0, levelStyle, composer, 48, 0, 65016);
                        oj topArrangement = sn1.f_2;
                        gn startAlignment = yp.s;
                        eu sliderColumnPolicy = cu.a(topArrangement, startAlignment, composer, 0);
                        int keyHash2 = Long.hashCode(composer.T);
                        mu1 localMap2 = composer.l();
                        sd1 nodeModifier2 = ao.D(composer, baseModifier);
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mh2.o(setPolicy, composer, sliderColumnPolicy);
                        mh2.o(setLocalMap, composer, localMap2);
                        lf0.m(keyHash2, composer, setKeyHash, composer);
                        mh2.o(setModifier, composer, nodeModifier2);
                        // batteryLevel() is called again here, separately from the text above. The
                        // slider range is 1 to 100, matching the "1%" and "100%" labels drawn
                        // under it.
                        float level = batteryController.batteryLevel();
                        ws levelRange = new ws(1.0F, 100.0F);
                        // The slider and all three buttons are disabled while state2 holds true.
                        // Each reads state2 on its own, so each picks up the current value.
                        boolean sliderEnabled = !(Boolean) state2.getValue();
                        boolean sliderChanged = composer.h(scope) | composer.h(context);
                        Object sliderSlot = composer.L();
                        // Rebuilt only on a change of scope or context, or an empty slot.
                        // batteryController, state2 and lastValueOnSlideStart2 are not checked, so
                        // the handler keeps the objects it was built with.
                        if (sliderChanged || sliderSlot == empty) {
                            sliderSlot = new BatteryLevelChangeHandler(scope, context, batteryController, lastValueOnSlideStart2, state2);
                            composer.h0(sliderSlot);
                        }
                        wb1.a(level, (uj0) sliderSlot, baseModifier, sliderEnabled, levelRange, 98, composer, 196992);
                        t13 labelArrangement = sn1.i;
                        hn rowAlignment = yp.p;
                        k42 labelRowPolicy = j42.a(labelArrangement, rowAlignment, composer, 6);
                        int keyHash3 = Long.hashCode(composer.T);
                        mu1 localMap3 = composer.l();
                        sd1 nodeModifier3 = ao.D(composer, baseModifier);
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mh2.o(setPolicy, composer, labelRowPolicy);
                        mh2.o(setLocalMap, composer, localMap3);
                        lf0.m(keyHash3, composer, setKeyHash, composer);
                        mh2.o(setModifier, composer, nodeModifier3);
                        tr2 minStyle = m00.G(composer).g;
                        p71.d("1%", null, m00.B(composer).x, 0L, 0L, null, 0L, 0, false, 0, 0, minStyle, composer, 6, 0, 65530);
                        tr2 maxStyle = m00.G(composer).g;
                        p71.d("100%", null, m00.B(composer).x, 0L, 0L, null, 0L, 0, false, 0, 0, maxStyle, composer, 6, 0, 65530);
                        // Closes the label row and the slider column.
                        composer.p(true);
                        composer.p(true);
                        eu buttonColumnPolicy = cu.a(topArrangement, startAlignment, composer, 0);
                        int keyHash4 = Long.hashCode(composer.T);
                        mu1 localMap4 = composer.l();
                        sd1 nodeModifier4 = ao.D(composer, baseModifier);
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mh2.o(setPolicy, composer, buttonColumnPolicy);
                        mh2.o(setLocalMap, composer, localMap4);
                        lf0.m(keyHash4, composer, setKeyHash, composer);
                        mh2.o(setModifier, composer, nodeModifier4);
                        k42 buttonRowPolicy = j42.a(new qj(8.0F, true, new f(5)), rowAlignment, composer, 6);
                        int keyHash5 = Long.hashCode(composer.T);
                        mu1 localMap5 = composer.l();
                        sd1 nodeModifier5 = ao.D(composer, baseModifier);
                        composer.b0();
                        if (composer.S) {
                            composer.k();
                        } else {
                            composer.k0();
                        }
                        mh2.o(setPolicy, composer, buttonRowPolicy);
                        mh2.o(setLocalMap, composer, localMap5);
                        lf0.m(keyHash5, composer, setKeyHash, composer);
                        mh2.o(setModifier, composer, nodeModifier5);
                        x61 chargingColors = t10.a0(0L, 0L, composer, 3);
                        boolean chargingEnabled = !(Boolean) state2.getValue();
                        qz0 chargingWeight = new qz0(1.0F, true);
                        boolean chargingChanged = composer.h(scope) | composer.h(context);
                        Object chargingSlot = composer.L();
                        if (chargingChanged || chargingSlot == empty) {
                            // The trailing 1, 2 and 3 choose which ScreenActions is built for the
                            // three buttons. Each has its own slot, so they never share a cached
                            // instance.
                            chargingSlot = new ScreenActions(context, scope, state2, lastValueOnSlideStart2, 1);
                            composer.h0(chargingSlot);
                        }
                        x10.k("假装充电", (jj0) chargingSlot, chargingWeight, chargingEnabled, false, null, chargingColors, null,
                                0.0F, null, composer, 6, 944);
                        x61 notChargingColors = t10.a0(0L, 0L, composer, 3);
                        boolean notChargingEnabled = !(Boolean) state2.getValue();
                        qz0 notChargingWeight = new qz0(1.0F, true);
                        boolean notChargingChanged = composer.h(scope) | composer.h(context);
                        Object notChargingSlot = composer.L();
                        if (notChargingChanged || notChargingSlot == empty) {
                            notChargingSlot = new ScreenActions(context, scope, state2, lastValueOnSlideStart2, 2);
                            composer.h0(notChargingSlot);
                        }
                        x10.k("假装没充电", (jj0) notChargingSlot, notChargingWeight, notChargingEnabled, false, null,
                                notChargingColors, null, 0.0F, null, composer, 6, 944);
                        // Closes the button row and the column around it. The restore button below
                        // sits directly in the outer column.
                        composer.p(true);
                        composer.p(true);
                        x61 restoreColors = t10.a0(0L, 0L, composer, 3);
                        // Read separately from restoreEnabled. Only the restore button passes this
                        // value as its fifth argument; the other two buttons pass false.
                        boolean stateValue = (Boolean) state2.getValue();
                        boolean restoreEnabled = !(Boolean) state2.getValue();
                        boolean restoreChanged = composer.h(scope) | composer.h(context);
                        Object restoreSlot = composer.L();
                        if (restoreChanged || restoreSlot == empty) {
                            restoreSlot = new ScreenActions(context, scope, state2, lastValueOnSlideStart2, 3);
                            composer.h0(restoreSlot);
                        }
                        x10.k("恢复真实状态", (jj0) restoreSlot, baseModifier, restoreEnabled, stateValue, null, restoreColors,
                                null, 0.0F, null, composer, 390, 928);
                        // Closes the outer column and box. These must balance the two layouts
                        // opened at the start of this branch.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        com.lornera.cjd.R();
                    }
                    return unit;
                }
        }
    }
}
