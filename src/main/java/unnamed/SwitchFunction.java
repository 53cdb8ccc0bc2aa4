/*
 * One function object whose kind, fixed at construction, selects among unrelated one-argument
 * behaviors: predicates, pass-through conversions, semantics setters, composition-local lookups,
 * disposal calls and animated flow setups. Each case casts its argument to the type it expects, so
 * a wrong type throws ClassCastException. Kinds 15 to 18 build new instances of kinds 19, 20 and
 * 21 as mappers, so the class also supplies its own helpers. Any kind that is not listed falls to
 * the default, which checks a node's state.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.Set;
import kotlin.Unit;
import java.util.zip.ZipEntry;

import unnamed.DialogParts.UnitValue;
import unnamed.SwitchFunctionJoins.AnimationSpec2;
import unnamed.SwitchFunctionJoins.Awaitable;
import unnamed.SwitchFunctionJoins.ClassRefs;
import unnamed.SwitchFunctionJoins.ClientHost;
import unnamed.SwitchFunctionJoins.ComposeNode;
import unnamed.SwitchFunctionJoins.ComposedModifiers;
import unnamed.SwitchFunctionJoins.ConfigHolder;
import unnamed.SwitchFunctionJoins.CoroutineAwaiter;
import unnamed.SwitchFunctionJoins.Devices;
import unnamed.SwitchFunctionJoins.DisposableEntry;
import unnamed.SwitchFunctionJoins.Extensions;
import unnamed.SwitchFunctionJoins.FlowCollector2;
import unnamed.SwitchFunctionJoins.FlowConfig;
import unnamed.SwitchFunctionJoins.FlowDefaults;
import unnamed.SwitchFunctionJoins.FlowMapping;
import unnamed.SwitchFunctionJoins.FlowSink;
import unnamed.SwitchFunctionJoins.FlowUtils;
import unnamed.SwitchFunctionJoins.Item;
import unnamed.SwitchFunctionJoins.LayoutConstants;
import unnamed.SwitchFunctionJoins.LayoutResult;
import unnamed.SwitchFunctionJoins.Mapper;
import unnamed.SwitchFunctionJoins.MeasureInput;
import unnamed.SwitchFunctionJoins.NodeDiagnostics;
import unnamed.SwitchFunctionJoins.NodeOwner;
import unnamed.SwitchFunctionJoins.PhoneType;
import unnamed.SwitchFunctionJoins.PropertyKey;
import unnamed.SwitchFunctionJoins.RequestHolder;
import unnamed.SwitchFunctionJoins.SemanticKeys;
import unnamed.SwitchFunctionJoins.SemanticsUtils;
import unnamed.SwitchFunctionJoins.SourceHolder;
import unnamed.SwitchFunctionJoins.SpringConfig;
import unnamed.SwitchFunctionJoins.StatusHolder;
import unnamed.SwitchFunctionJoins.StringMatching;
import unnamed.SwitchFunctionJoins.TvType;
import unnamed.SwitchFunctionJoins.ValueHolder;

public final class SwitchFunction implements FloatCallback {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        // Stays false except in kind 14, where it becomes the match result, and it serves as the
        // false branch in kind 0.
        boolean matched = false;
        ClientHost host = null;
        Unit unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                {
                    StatusHolder holder = (StatusHolder) p0;
                    // The result is true unless a non-null holder has code 2; a null holder gives
                    // true.
                    return !(holder != null && holder.code == 2 ? true : matched);
                }
            case 1:
                {
                    ValueHolder holder = (ValueHolder) p0;
                    // getClass makes a null holder throw NullPointerException before its value is
                    // read.
                    holder.getClass();
                    return holder.value;
                }
            case 2:
                {
                    SemanticsPropertyReceiver session = (SemanticsPropertyReceiver) p0;
                    session.getClass();
                    // Sets a fixed description text on the semantics receiver and returns unit.
                    SemanticsUtils.setDescription(session, "刷新状态");
                    return unit;
                }
            case 3:
                {
                    ConfigHolder holder = (ConfigHolder) p0;
                    Class defaultClass = ClassRefs.DEFAULT_CLASS;
                    // Returns TRUE for any argument; the holder and class locals go unused.
                    return Boolean.TRUE;
                }
            case 4:
                // Kinds 4 and 7 share this conversion.
                return Extensions.toResult((RequestHolder) p0);
            case 5:
                // Only casts, so a non-Item argument throws and an Item is returned as is.
                return (Item) p0;
            case 6:
                {
                    CompositionLocalAccessorScope locals = (CompositionLocalAccessorScope) p0;
                    ProvidableCompositionLocal local = AndroidCompositionLocals_androidKt.getLocalConfiguration();
                    locals.getClass();
                    // The configuration local is read but its value is discarded; the returned
                    // resources come from the context local.
                    FormatUtils.readLocal(locals, local);
                    return FormatUtils.readLocal(locals, AndroidCompositionLocals_androidKt.getLocalContext()).getResources();
                }
            case 7:
                return Extensions.toResult((RequestHolder) p0);
            case 8:
                {
                    SemanticsPropertyReceiver session = (SemanticsPropertyReceiver) p0;
                    PropertyKey[] keys = SemanticsUtils.keys;
                    // Kinds 8 and 9 differ only in the key they set to unit.
                    session.set(SemanticKeys.UNIT_MARKER, unit);
                    return unit;
                }
            case 9:
                {
                    SemanticsPropertyReceiver session = (SemanticsPropertyReceiver) p0;
                    PropertyKey[] keys = SemanticsUtils.keys;
                    session.set(SemanticKeys.UNIT_FLAG, unit);
                    return unit;
                }
            case 10:
                // True when the element is not a composed modifier.
                return !ComposedModifiers.isComposed((Modifier.Element) p0);
            case 11:
                {
                    ((NodeOwner) p0).getClass();
                    // Null-checks the owner and always answers false.
                    return Boolean.FALSE;
                }
            case 12:
                {
                    ((MeasureInput) p0).getClass();
                    return unit;
                }
            case 13:
                {
                    ((Set) p0).getClass();
                    return unit;
                }
            case 14:
                {
                    ZipEntry entry = (ZipEntry) p0;
                    if (!entry.isDirectory()) {
                        String name = entry.getName();
                        name.getClass();
                        // True only for a non-directory entry whose name begins with classes and
                        // ends with .dex: classes2.dex matches, lib/classes.dex fails the prefix
                        // test, and a directory fails the first test.
                        if (name.startsWith("classes")) {
                            String entryName = entry.getName();
                            entryName.getClass();
                            if (StringMatching.endsWith(entryName, ".dex", false)) {
                                matched = true;
                            }
                        }
                    }
                    return matched;
                }
            case 15:
                {
                    ((SourceHolder) p0).getClass();
                    // The first argument evaluates to 40 / (20 * 2) = 1.0; kinds 15 and 16 pair it
                    // with 400, and kinds 17 and 18 pair it with 621.
                    SpringConfig spring = AnimationSpec2.spring(40.0F / ((float) Math.sqrt(400.0) * 2.0F), 400.0F, null, 4);
                    // Kind 20 returns its Integer unchanged.
                    SwitchFunction offset = new SwitchFunction(20);
                    FlowDefaults defaults = FlowUtils.instance;
                    Mapper mapper = new Mapper(offset, 2);
                    // Kinds 15 and 17 build a FlowSink over a repeated spring with mapper argument
                    // 2; kinds 16 and 18 use FlowCollector2 over a throttled spring with mapper
                    // argument 4.
                    return new FlowSink(new FlowConfig(null, new FlowMapping(mapper, spring), null, null, null, 125))
                            .collect(FlowUtils.repeat(AnimationSpec2.spring(40.0F / ((float) Math.sqrt(400.0) * 2.0F), 400.0F, null, 4), 2));
                }
            case 16:
                {
                    ((SourceHolder) p0).getClass();
                    SpringConfig spring = AnimationSpec2.spring(40.0F / ((float) Math.sqrt(400.0) * 2.0F), 400.0F, null, 4);
                    // Kind 21 maps a value v to -v / 3.
                    SwitchFunction offset = new SwitchFunction(21);
                    FlowDefaults defaults = FlowUtils.instance;
                    Mapper mapper = new Mapper(offset, 4);
                    return new FlowCollector2(new FlowConfig(null, new FlowMapping(mapper, spring), null, null, null, 125))
                            .collect(FlowUtils.throttle(AnimationSpec2.spring(40.0F / ((float) Math.sqrt(400.0) * 2.0F), 400.0F, null, 4), 2));
                }
            case 17:
                {
                    ((SourceHolder) p0).getClass();
                    SpringConfig spring = AnimationSpec2.spring(1.0F, 621.0F, null, 4);
                    // Kind 19 maps exactly like kind 21.
                    SwitchFunction offset = new SwitchFunction(19);
                    FlowDefaults defaults = FlowUtils.instance;
                    Mapper mapper = new Mapper(offset, 2);
                    return new FlowSink(new FlowConfig(null, new FlowMapping(mapper, spring), null, null, null, 125))
                            .collect(FlowUtils.repeat(AnimationSpec2.spring(1.0F, 621.0F, null, 4), 2));
                }
            case 18:
                {
                    ((SourceHolder) p0).getClass();
                    SpringConfig spring = AnimationSpec2.spring(1.0F, 621.0F, null, 4);
                    // Kind 18 reuses the pass-through kind 20, as kind 15 does.
                    SwitchFunction offset = new SwitchFunction(20);
                    FlowDefaults defaults = FlowUtils.instance;
                    Mapper mapper = new Mapper(offset, 4);
                    return new FlowCollector2(new FlowConfig(null, new FlowMapping(mapper, spring), null, null, null, 125))
                            .collect(FlowUtils.throttle(AnimationSpec2.spring(1.0F, 621.0F, null, 4), 2));
                }
            case 19:
                // Integer division truncates toward zero, so 30 gives -10 and 7 gives -2; kinds 19
                // and 21 behave the same.
                return -((Integer) p0).intValue() / 3;
            case 20:
                {
                    Integer integer = (Integer) p0;
                    // Unboxing throws on null, so only a non-null Integer comes back.
                    integer.intValue();
                    return integer;
                }
            case 21:
                return -((Integer) p0).intValue() / 3;
            case 22:
                {
                    Awaitable awaitable = (Awaitable) p0;
                    awaitable.getClass();
                    // Waits on the awaitable through CoroutineAwaiter, then returns unit.
                    CoroutineAwaiter.await(awaitable);
                    return unit;
                }
            case 23:
                ((Awaitable) p0).dispose();
                // Kinds 23 and 26 dispose their argument and return unit.
                return unit;
            case 24:
                {
                    LayoutResult result = (LayoutResult) p0;
                    int defaultValue = LayoutConstants.DEFAULT;
                    // Ignores the layout result and returns unit, as kind 28 does.
                    return unit;
                }
            case 25:
                {
                    Long value = (Long) p0;
                    // Like kind 20, but for a Long.
                    value.longValue();
                    return value;
                }
            case 26:
                ((DisposableEntry) p0).dispose();
                return unit;
            case 27:
                {
                    CompositionLocalAccessorScope locals = (CompositionLocalAccessorScope) p0;
                    ProvidableCompositionLocal contextLocal = AndroidCompositionLocals_androidKt.getLocalContext();
                    locals.getClass();
                    Object deviceType;
                    // A device that reports the android.software.leanback system feature is
                    // classed as TV; every other device is classed as phone.
                    if (!((Context) FormatUtils.readLocal(locals, contextLocal)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                        Devices.INSTANCE.getClass();
                        deviceType = PhoneType.PHONE;
                    } else {
                        deviceType = TvType.TV;
                    }
                    return deviceType;
                }
            case 28:
                {
                    LayoutResult result = (LayoutResult) p0;
                    return unit;
                }
            default:
                {
                    ComposeNode node = (ComposeNode) p0;
                    if (node instanceof ClientHost) {
                        host = (ClientHost) node;
                    }
                    // A warning is logged only for a ClientHost whose released flag is set; any
                    // other node returns unit silently.
                    if (host != null && host.released) {
                        NodeDiagnostics.warn("Apply is called on deactivated node " + node);
                    }
                    return unit;
                }
        }
    }
}
