/*
 * Pairs an integer action id with a platform AccessibilityNodeInfo.AccessibilityAction so that
 * actions can be compared, hashed and printed by the wrapped object. The static initializer builds
 * instances for a run of ids and keeps eight of them in public constants. Entries that depend on
 * the running API level pass the framework's own action when the device is new enough and null
 * otherwise. Whenever null is passed, the constructor builds a fresh AccessibilityAction from the
 * id and label, so action is never null after construction.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionInfo {
    public static final AccessibilityActionInfo CONTEXT_CLICK;
    public static final AccessibilityActionInfo SHOW_ON_SCREEN;
    public static final AccessibilityActionInfo PAGE_UP;
    public static final AccessibilityActionInfo PAGE_DOWN;
    public static final AccessibilityActionInfo SCROLL_UP;
    public static final AccessibilityActionInfo SCROLL_LEFT;
    public static final AccessibilityActionInfo SCROLL_DOWN;
    public static final AccessibilityActionInfo SCROLL_RIGHT;
    /**
     * The id given at construction; unlike action it plays no part in equals or hashCode, only in
     * toString.
     */
    public final int actionId;
    /**
     * toString casts this field to AccessibilityNodeInfo.AccessibilityAction, so any non-null
     * object passed to the constructor must be of that type.
     */
    public final Object action;

    static {
        int sdk = 1;
        // The ids from 1 through 2097152 are consecutive powers of two, each double the last; all
        // of these pass null, so each gets an action built from its id with no label.
        new AccessibilityActionInfo(null, 1, null, null);
        new AccessibilityActionInfo(null, 2, null, null);
        new AccessibilityActionInfo(null, 4, null, null);
        new AccessibilityActionInfo(null, 8, null, null);
        new AccessibilityActionInfo(null, 16, null, null);
        new AccessibilityActionInfo(null, 32, null, null);
        // CONTEXT_CLICK, SHOW_ON_SCREEN, PAGE_UP and PAGE_DOWN hold these bit-id instances, not
        // the later framework-backed entries with matching names.
        CONTEXT_CLICK = new AccessibilityActionInfo(null, 64, null, null);
        SHOW_ON_SCREEN = new AccessibilityActionInfo(null, 128, null, null);
        new AccessibilityActionInfo(null, 256, null, MoveAtGranularityArguments.class);
        new AccessibilityActionInfo(null, 512, null, MoveAtGranularityArguments.class);
        new AccessibilityActionInfo(null, 1024, null, MoveHtmlArguments.class);
        new AccessibilityActionInfo(null, 2048, null, MoveHtmlArguments.class);
        PAGE_UP = new AccessibilityActionInfo(null, 4096, null, null);
        PAGE_DOWN = new AccessibilityActionInfo(null, 8192, null, null);
        new AccessibilityActionInfo(null, 16384, null, null);
        new AccessibilityActionInfo(null, 32768, null, null);
        new AccessibilityActionInfo(null, 65536, null, null);
        new AccessibilityActionInfo(null, 131072, null, SetSelectionArguments.class);
        new AccessibilityActionInfo(null, 262144, null, null);
        new AccessibilityActionInfo(null, 524288, null, null);
        new AccessibilityActionInfo(null, 1048576, null, null);
        new AccessibilityActionInfo(null, 2097152, null, SetTextArguments.class);
        // From here on each id is an android.R.id value, and the first argument is the matching
        // framework constant, so action is that object rather than a new one.
        new AccessibilityActionInfo(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null);
        new AccessibilityActionInfo(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, ScrollToPositionArguments.class);
        // The four scroll constants are the only public fields that hold framework-provided
        // actions.
        SCROLL_UP = new AccessibilityActionInfo(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null);
        SCROLL_LEFT = new AccessibilityActionInfo(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null);
        SCROLL_DOWN = new AccessibilityActionInfo(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null);
        SCROLL_RIGHT = new AccessibilityActionInfo(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null);
        // Below API 29 the ternary yields null, so the constructor falls back to new
        // AccessibilityAction(android.R.id.accessibilityActionPageUp, null); the entries below
        // repeat this pattern with their own API thresholds.
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 29
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 29
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 29
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 29
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null);
        new AccessibilityActionInfo(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null);
        new AccessibilityActionInfo(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, SetProgressArguments.class);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 26
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, null, MoveWindowArguments.class);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 28
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 28
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 30
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 30
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 32
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 32
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 32
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 33
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null);
        new AccessibilityActionInfo(Build.VERSION.SDK_INT >= 34
                ? ScrollInDirectionAction.create() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null);
        int version = VersionHolder.value;
        int api = Build.VERSION.SDK_INT;
        // full is Build.VERSION.SDK_INT_FULL from API 36 upward and api * 100000 below it; for
        // example API 35 gives 3500000.
        int full = api >= 36 ? Build.VERSION.SDK_INT_FULL : (api < 36 ? api * 100000 : 0);
        // The framework constant is used only when api is at least 36 and full is at least
        // 3600001; otherwise null is passed and the action is built from the literal id.
        new AccessibilityActionInfo(((api < 36 || full < 3600001) ? 0 : sdk) != 0
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_EXTENDED_SELECTION : null,
                16908383, null, null);
    }

    /**
     * When obj is null a new AccessibilityAction is created, so two instances made this way are
     * separate objects and their equality rests on AccessibilityAction.equals.
     */
    public AccessibilityActionInfo(Object obj, int actionId, CharSequence label, Class cls) {
        this.actionId = actionId;
        if (obj == null) {
            obj = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        }
        this.action = obj;
    }

    public AccessibilityActionInfo(int actionId, String label) {
        this(null, actionId, label != null ? label : null, null);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof AccessibilityActionInfo)) {
            return false;
        }
        // Only the wrapped actions are compared, so instances with different actionId values but
        // equal actions count as equal, in step with hashCode.
        Object other = ((AccessibilityActionInfo) o).action;
        Object mine = this.action;
        if (mine == null) {
            return other == null;
        }
        return mine.equals(other);
    }

    @Override
    public final int hashCode() {
        Object obj = this.action;
        return obj != null ? obj.hashCode() : 0;
    }

    public final String toString() {
        // If symbolicName returns ACTION_UNKNOWN and the action has a label, the label is shown
        // instead, so such an instance labeled Archive prints AccessibilityActionCompat: Archive.
        String name = ActionNames.symbolicName(this.actionId);
        if (name.equals("ACTION_UNKNOWN") && ((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel() != null) {
            name = ((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel().toString();
        }
        return "AccessibilityActionCompat: " + name;
    }
}
