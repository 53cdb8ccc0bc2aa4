/*
 * Mutable holder of one int count, with equals, hashCode and toString all based on that count.
 * Changing count while the object sits in a hash set or map changes its hash.
 */
package unnamed;

public final class DeltaCounter {
	public int count;

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DeltaCounter)) {
			return false;
		}
		return this.count == ((DeltaCounter) obj).count;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(this.count);
	}

	@Override
	public final String toString() {
		return ScriptJoiner.join("DeltaCounter(count=", ")", this.count);
	}
}
