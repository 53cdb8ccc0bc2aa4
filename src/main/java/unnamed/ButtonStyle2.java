package unnamed;

// 定义按钮的各种样式
public enum ButtonStyle2 {
    /**
     * Declaration order sets the ordinals; reordering changes any stored ordinal.
     */
    Standard,          // 标准样式
    Emphasized,         // 强调样式
    Destructive;        // 危险样式

    ButtonStyle2() {
    }
}
