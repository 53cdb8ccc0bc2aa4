package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * The first key of TaskSuspendLambda's app-list orders (a compareBy whose body the first commit
 * lacks; written from that caller): kind 8 orders NetworkBlockApp and kind 9 AppEntry, user apps
 * before system apps. SortKeyCallback adds the label as the second key. Kind 21 orders the
 * notification page's list newest first, as GetNotificationsUseCase lists them.
 */
public final class SortKeyComparator implements Comparator<Object> {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 21) {
            return Long.compare(((NotificationInfo) b).postTime, ((NotificationInfo) a).postTime);
        }
        if (kind == 8) {
            return ComparisonsKt.compareValues(((NetworkBlockApp) a).isSystem, ((NetworkBlockApp) b).isSystem);
        }
        return ComparisonsKt.compareValues(((AppEntry) a).system, ((AppEntry) b).system);
    }
}
