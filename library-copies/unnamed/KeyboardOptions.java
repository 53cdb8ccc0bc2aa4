/*
 * Immutable keyboard options whose keyboardType and imeAction are derived from bits of a mask.
 * Equality and hashing use only those two fields, and toString prints fixed placeholder text for
 * every other option.
 */
package unnamed;

public final class KeyboardOptions {

    public static final KeyboardOptions DEFAULT = new KeyboardOptions(127);
    public final int keyboardType;
    public final int imeAction;

    public KeyboardOptions(int mask) {
        // Bit 4 selects type 0 and otherwise 3; bit 8 selects action -1 and otherwise 3. DEFAULT's
        // mask of 127 has both bits set, so it gets keyboardType 0 and imeAction -1.
        int type = (mask & 4) != 0 ? 0 : 3;
        int action = (mask & 8) != 0 ? -1 : 3;
        this.keyboardType = type;
        this.imeAction = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardOptions)) {
            return false;
        }
        KeyboardOptions keyboardOptions = (KeyboardOptions) obj;
        return this.keyboardType == keyboardOptions.keyboardType && this.imeAction == keyboardOptions.imeAction;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with Integer.hashCode(-1) times 961, which is -961, before both
        // fields are mixed in.
        int i = Integer.hashCode(-1) * 961;
        int hash = ScriptJoiner.mixHash(this.keyboardType, i, 31);
        return ScriptJoiner.mixHash(this.imeAction, hash, 29791);
    }

    @Override
    public final String toString() {
        String displayName = KeyboardTypeNames.toName(this.keyboardType);
        String displayName2 = ImeActionNames.toName(this.imeAction);
        return Strings.appendAndBuild(Strings.builderOf("KeyboardOptions(capitalization=", "Unspecified", ", autoCorrectEnabled=null, keyboardType=",
                displayName, ", imeAction="), displayName2, ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)");
    }
}
