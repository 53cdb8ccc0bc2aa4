package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The 系统工具 list of the 工具 page (UpdateScreenContent2 copies it into ToolDescriptors). The first
 * commit does not hold its entries, so the list is empty.
 */
public final class SettingEntries {
    public static final List<ToolDescriptor> ALL = Collections.emptyList();

    private SettingEntries() {
    }
}
