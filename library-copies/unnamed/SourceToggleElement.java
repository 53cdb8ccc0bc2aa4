/*
 * Element that holds an interaction source, an enabled flag, a shape function and a data value. It
 * creates a SourceToggleNode from the first three and later refreshes an existing node with them;
 * data only affects equality and hashing.
 */
package unnamed;

final class SourceToggleElement
	extends NodeElement {

	public final Function2 shape;

	public final Object data;

	public final InteractionHandle source;

	public final boolean enabled;

	public SourceToggleElement(InteractionHandle source, boolean enabled, Function2 shape, Object data) {
		this.source = source;
		this.enabled = enabled;
		this.shape = shape;
		this.data = data;
	}

	/**
	 * Two elements are equal when they hold the same source instance, the same enabled flag and
	 * equal data. Shape takes no part here, which matches hashCode.
	 */
	@Override
	public final boolean equals(Object object) {
		    var equal = true;
        if (object == null) {
			return false;
		}
		if (this == object) {
			return equal;
		}
		if (object.getClass() != SourceToggleElement.class) {
			return false;
		}
		SourceToggleElement l;
		l = (SourceToggleElement) object;

		equal = source == l.source && enabled == l.enabled && FormatUtils.areEqual(data,
				((SourceToggleElement) object).data);

      return equal;
	}

	/**
	 * The new node gets source, enabled and shape; data stays on the element only.
	 */
	@Override
	public final ModifierNodeBase createNode() {
		SourceToggleNode node;
        node = new SourceToggleNode();
		node.source = source;
		node.enabled = enabled;
		node.shape = shape;

      return node;
	}

	/**
	 * Combines the source hash times 31 with the enabled flag, then adds the data hash, or 0 when
	 * data is null.
	 */
	@Override
	public final int hashCode() {
		return ScriptJoiner.combineHash(source.hashCode() * 31, 31, enabled) + (data == null ? 0 : data
				.hashCode());
	}

	/**
	 * Overwrites the same three fields that createNode sets, so a reused node ends up like a
	 * freshly created one.
	 */
	@Override
	public final void updateNode(ModifierNodeBase base) {
    var node =(SourceToggleNode) base;
		node.source = source;
		node.enabled = enabled;
		node.shape = shape;
	}
}
