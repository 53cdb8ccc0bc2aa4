package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$SwitchedEnum;

    // Maps enum ordinals to the case labels of a switch.
    static {
        // The index is the enum ordinal and the value is the case label. Ordinal 1 maps to label
        // 1, ordinal 0 to label 2, and 0 means no case.
        int[] ordinals = new int[SwitchedEnum.values().length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$SwitchedEnum = ordinals;
    }
}
