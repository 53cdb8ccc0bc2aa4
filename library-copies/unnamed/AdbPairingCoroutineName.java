/*
 * A coroutine context element registered under the shared KEY and carrying a fixed tag, so every
 * instance compares equal and hashes alike because equals and hashCode use only that tag.
 */
package unnamed;

public final class AdbPairingCoroutineName extends CoroutineElement {
    public final String tag;

    public static final CoroutineKey KEY = new CoroutineKey(6);

    public AdbPairingCoroutineName() {
        super(KEY);
        this.tag = "AdbPairing";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AdbPairingCoroutineName)) return false;
        AdbPairingCoroutineName other = (AdbPairingCoroutineName) obj;
        if (!FormatUtils.areEqual(this.tag, other.tag)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public final String toString() {
        // The printed form wraps the tag, giving CoroutineName(AdbPairing).
        return "CoroutineName(" + this.tag + ")";
    }
}
