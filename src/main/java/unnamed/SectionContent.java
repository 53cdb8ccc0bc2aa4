package unnamed;

import kotlin.jvm.functions.Function0;

/** ScreenContentRenderer under the name UpdateScreenContent2's first card constructs it. */
public final class SectionContent extends ScreenContentRenderer {
    public SectionContent(Function0 onClick, int mode) {
        super(onClick, mode);
    }
}
