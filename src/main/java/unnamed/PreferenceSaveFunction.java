/*
 * Serves as a value callback that edits one state and then saves all nine. It casts the incoming
 * value, writes it into editedState, and passes that state with the eight other states to
 * TimerHelper.saveState through the shared SharedPreferences. Each branch keeps the other states
 * in their relative order around editedState. It also leaves the unused value slots null (strings)
 * or false (booleans). Every branch passes its own trailing integer constant unchanged.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

// Updates one preference state and saves all of them; mode picks which state is edited.
public final class PreferenceSaveFunction implements FloatCallback {
    /**
     * mode picks which argument slot of TimerHelper.saveState receives editedState and the new
     * value. Modes 0-2 write strings and modes 3, 4 and default write booleans.
     */
    public final int mode;
    /**
     * Must hold the value type its mode writes, since setValue stores whatever the branch
     * produces. The constructor does not check this against mode.
     */
    public final MutableState editedState;
    public final SharedPreferences preferences;
    public final MutableState otherState1;
    public final MutableState otherState2;
    public final MutableState otherState3;
    public final MutableState otherState4;
    public final MutableState otherState5;
    public final MutableState otherState6;
    public final MutableState otherState7;
    public final MutableState otherState8;

    public PreferenceSaveFunction(MutableState editedState, SharedPreferences preferences, MutableState otherState1, MutableState otherState2,
            MutableState otherState3, MutableState otherState4, MutableState otherState5, MutableState otherState6, MutableState otherState7, MutableState otherState8,
            int mode) {
        this.mode = mode;
        this.editedState = editedState;
        this.preferences = preferences;
        this.otherState1 = otherState1;
        this.otherState2 = otherState2;
        this.otherState3 = otherState3;
        this.otherState4 = otherState4;
        this.otherState5 = otherState5;
        this.otherState6 = otherState6;
        this.otherState7 = otherState7;
        this.otherState8 = otherState8;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0: {
                String s = (String) o;
                // A null string throws NullPointerException here, before truncation, so
                // editedState is never set to null in the string modes.
                s.getClass();
                // The stored and saved value is the result of StringTrimmer.truncate, not the raw input. Each
                // string mode passes its own first argument: 24, 80 or 7.
                String value = StringTrimmer.truncate(24, s);
                editedState.setValue(value);
                // editedState is the first of the nine states, and value fills the first of the
                // three string slots. All three boolean slots stay false.
                TimerHelper.saveState(preferences, editedState, otherState1, otherState2, otherState3, otherState4,
                        otherState5, otherState6, otherState7, otherState8, value, null, null, false, false, false,
                        null, null, 522240);
                return Unit.INSTANCE;
            }
            case 1: {
                String s = (String) o;
                s.getClass();
                String value = StringTrimmer.truncate(80, s);
                editedState.setValue(value);
                // editedState moves to the second state position and value to the second string
                // slot. otherState1 now leads.
                TimerHelper.saveState(preferences, otherState1, editedState, otherState2, otherState3, otherState4,
                        otherState5, otherState6, otherState7, otherState8, null, value, null, false, false, false,
                        null, null, 521216);
                return Unit.INSTANCE;
            }
            case 2: {
                String s = (String) o;
                s.getClass();
                String value = StringTrimmer.truncate(7, s);
                editedState.setValue(value);
                // editedState is third among the states, and value fills the third string slot.
                TimerHelper.saveState(preferences, otherState1, otherState2, editedState, otherState3, otherState4,
                        otherState5, otherState6, otherState7, otherState8, null, null, value, false, false, false,
                        null, null, 519168);
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean b = (Boolean) o;
                // Unboxing throws for null before setValue, so a null never reaches the state. The
                // boxed b is what gets stored.
                boolean booleanValue = b;
                editedState.setValue(b);
                // editedState sits seventh among the nine states, after otherState1 to
                // otherState6, and the value fills the third boolean slot.
                TimerHelper.saveState(preferences, otherState1, otherState2, otherState3, otherState4, otherState5,
                        otherState6, editedState, otherState7, otherState8, null, null, null, false, false,
                        booleanValue, null, null, 457728);
                return Unit.INSTANCE;
            }
            case 4: {
                Boolean b = (Boolean) o;
                boolean booleanValue = b;
                editedState.setValue(b);
                // editedState sits sixth, after otherState1 to otherState4, and the value fills
                // the second boolean slot.
                TimerHelper.saveState(preferences, otherState1, otherState2, otherState3, otherState4, editedState,
                        otherState5, otherState6, otherState7, otherState8, null, null, null, false, booleanValue,
                        false, null, null, 506880);
                return Unit.INSTANCE;
            }
            // Covers mode 5 and any other value outside 0 to 4, so an unexpected mode saves a
            // boolean rather than failing.
            default: {
                Boolean b = (Boolean) o;
                boolean booleanValue = b;
                editedState.setValue(b);
                // editedState sits fifth, after otherState1 to otherState3, and the value fills
                // the first boolean slot.
                TimerHelper.saveState(preferences, otherState1, otherState2, otherState3, editedState, otherState4,
                        otherState5, otherState6, otherState7, otherState8, null, null, null, booleanValue, false,
                        false, null, null, 515072);
                return Unit.INSTANCE;
            }
        }
    }
}
