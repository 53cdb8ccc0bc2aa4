/*
 * Defines four fixed tabs, each pairing a route string with a string-resource id for its label.
 * The constructor is public, so other instances can exist beside the four constants.
 */
package unnamed;

import com.lornera.cjd.R;

public final class AdvancedTab {
    // 定义各种功能模块的路由常量
    public final String route;
    public static final AdvancedTab ADVANCED;
    /**
     * Holds an Android string resource id, not text. It must be resolved through Resources before
     * display.
     */
    public final int label;
    public static final AdvancedTab TERMINAL;
    public static final AdvancedTab AUTHOR;
    public static final AdvancedTab TOOLS;

    static {
        ADVANCED = new AdvancedTab("advanced", R.string.advanced_tab);
        TOOLS = new AdvancedTab("tools", R.string.tools_tab);
        AUTHOR = new AdvancedTab("author", R.string.author_tab);
        TERMINAL = new AdvancedTab("terminal", R.string.terminal_tab);
    }
    
    public AdvancedTab(final String route, final int label) {
        this.route = route;
        this.label = label;
    }
    
}
