/*
 * A two-argument function that calls SelectorList.render again with the items, index, callback,
 * modifier, weight, enabled flag and count captured at construction. invoke receives the Composer
 * and an Integer that it unboxes but does not use. The stored flags, with their lowest bit set,
 * pass through ResultUtils.updateChangedFlags before the call. Every value of kind leads to the
 * same render call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class ComposableUpdater implements Function2
{
    public final int kind;
    public final ArrayList items;
    public final int index;
    public final FloatCallback callback;
    public final Modifier style;
    public final float weight;
    public final boolean enabled;
    public final int flags;
    public final int count;

    public ComposableUpdater(final ArrayList items, final int index, final FloatCallback callback, final Modifier style, final float weight, final boolean enabled, final int flags, final int count, final int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
        this.callback = callback;
        this.style = style;
        this.weight = weight;
        this.enabled = enabled;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final int flags = this.flags;
        switch (kind) {
            default: {
                ((Integer)o2).intValue();
                SelectorList.render(this.items, this.index, this.callback, this.style, this.weight, this.enabled, (Composer)o, ResultUtils.updateChangedFlags(flags | 0x1), this.count);
                return Unit.INSTANCE;
            }
            case 0: {
                ((Integer)o2).intValue();
                SelectorList.render(this.items, this.index, this.callback, this.style, this.weight, this.enabled, (Composer)o, ResultUtils.updateChangedFlags(flags | 0x1), this.count);
                return Unit.INSTANCE;
            }
        }
    }
}
