/*
 * An element holding a float size and an arbitrary value. createNode builds a SizedValueState from
 * them, and updateNode copies them into an existing state. equals and hashCode both use the two
 * fields.
 */
package unnamed;

final class SizedValueNode extends NodeElement {
	public final float size;
	public final Object value;

	public SizedValueNode(float f, Object obj) {
		this.size = f;
		this.value = obj;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof SizedValueNode) {
			SizedValueNode other = (SizedValueNode) obj;
			return other.size == this.size && FormatUtils.areEqual(other.value, this.value);
		}
		return false;
	}

	@Override
	public final ElementNode createNode() {
		SizedValueState state = new SizedValueState();
		state.size = this.size;
		state.value = this.value;
		return state;
	}

	@Override
	public final void updateNode(ElementNode node) {
		// The cast throws ClassCastException for any node that is not a SizedValueState.
		SizedValueState state = (SizedValueState) node;
		state.size = this.size;
		state.value = this.value;
	}

	@Override
	public final int hashCode() {
		// A null value adds 0, so the hash is then Float.hashCode(size) * 31.
		return (Float.hashCode(this.size) * 31) + (this.value != null ? this.value.hashCode() : 0);
	}
}
