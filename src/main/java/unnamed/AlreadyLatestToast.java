/*
 * A UI event asking for a toast saying the app is already on the latest version; every instance
 * equals every other.
 */
package unnamed;

public final class AlreadyLatestToast extends UpdateUiEvent {
    public final boolean equals(Object o) {
        return this == o || (o instanceof AlreadyLatestToast);
    }

    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals.
        return 536375441;
    }

    public final String toString() {
        return "ShowToast(message=已是最新版本)";
    }
}
