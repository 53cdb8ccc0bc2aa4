/*
 * A two-argument function that calls one of two composables. The constructor used sets the mode.
 * invoke treats its first argument as the Composer and its second as an Integer. Mode 0 calls
 * MagicTopCircle with an action, a modifier, a flag, content and the stored ints. Mode 1 calls
 * TimePickerRow with two ints, two callbacks, the flag and the modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchFunction implements Function2 {
	public final int mode;
	public final int primaryInt;
	public final int secondaryInt;
	public final Function first;
	public final Function second;
	public final boolean flag;
	public final Modifier state;

	/**
	 * Sets mode 1, so invoke always takes the TimePickerRow branch.
	 */
	public DispatchFunction(int primaryInt, int secondaryInt, FloatCallback first, FloatCallback second, boolean flag, Modifier state, int extra) {
		mode = 1;
		this.primaryInt = primaryInt;
		this.secondaryInt = secondaryInt;
		this.first = first;
		this.second = second;
		this.flag = flag;
		this.state = state;
	}

	@Override
	public final Object invoke(Object value, Object extra) {
		int mode = this.mode;
		Function second = this.second;
		Function first = this.first;
		switch (mode) {
			case 0: {
				Action action = (Action) first;
				Function2 content = (Function2) second;
				Composer composer = (Composer) value;
				((Integer) extra).getClass();
				// The second argument is checked only for null and for being an Integer; its value
				// is not used. primaryInt | 1 sets the low bit before updateChangedFlags, so
				// primaryInt 6 becomes 7.
				int changed = ResultUtils.updateChangedFlags(this.primaryInt | 1);
				MagicContainers.MagicTopCircle(action, this.state, this.flag, content, composer, changed, this.secondaryInt);
				return Unit.INSTANCE;
			}
			default: {
				FloatCallback firstCallback = (FloatCallback) first;
				FloatCallback secondCallback = (FloatCallback) second;

				Composer composer = (Composer) value;
				((Integer) extra).getClass();
				// Unlike mode 0, this branch passes the fixed constant 196609 to
				// updateChangedFlags instead of a stored value.
				int changed = ResultUtils.updateChangedFlags(196609);
				ComposeUtils.TimePickerRow(this.primaryInt, this.secondaryInt, firstCallback, secondCallback, this.flag, this.state, composer, changed);
				return Unit.INSTANCE;
			}
		}
	}

	/**
	 * Sets mode 0. primaryInt feeds the changed flags, and secondaryInt is passed last to
	 * MagicTopCircle.
	 */
	public DispatchFunction(Action first, Modifier state, boolean flag, Function2 second, int primaryInt, int secondaryInt) {
		mode = 0;
		this.first = first;
		this.state = state;
		this.flag = flag;
		this.second = second;
		this.primaryInt = primaryInt;
		this.secondaryInt = secondaryInt;
	}
}
