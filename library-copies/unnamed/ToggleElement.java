/*
 * Describes a toggle node by its click action, indication, kind and enabled flag. create builds a
 * ToggleNode from these values, and update copies them onto an existing node, redoing layer or
 * draw work only for the values that changed.
 */
package unnamed;

final class ToggleElement extends NodeElement {
    public final Action onClick;
    public final IndicationHandle indication;
    public final LayoutOrientation kind;
    public final boolean enabled;

    public ToggleElement(Action onClick, IndicationHandle indication, LayoutOrientation kind, boolean enabled) {
        this.onClick = onClick;
        this.indication = indication;
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleElement)) {
            return false;
        }
        final ToggleElement toggleElement = (ToggleElement)obj;
        // onClick and kind compare by reference and indication through FormatUtils.areEqual, so
        // two elements holding equal but distinct actions are not equal.
        return this.onClick == toggleElement.onClick && FormatUtils.areEqual(this.indication, toggleElement.indication) && this.kind == toggleElement.kind && this.enabled == toggleElement.enabled;
    }

    @Override
    public final ModifierNodeBase create() {
        return new ToggleNode(this.onClick, this.indication, this.kind, this.enabled);
    }

    @Override
    public final int hashCode() {
        // Folds onClick, indication and kind with factor 31, then mixes in enabled through
        // hashWith; equal elements share the onClick and kind instances, so their hashes match.
        return Boolean.hashCode(false) + ScriptJoiner.hashWith((this.kind.hashCode() + ((this.indication.hashCode() + (this.onClick.hashCode() * 31)) * 31)) * 31, 31, this.enabled);
    }

    @Override
    public final void update(final ModifierNodeBase modifierNodeBase) {
        final ToggleNode toggleNode = (ToggleNode)modifierNodeBase;
        toggleNode.onClick = this.onClick;
        toggleNode.indication = this.indication;
        if (toggleNode.kind != this.kind) {
            toggleNode.kind = this.kind;
            CompositionUtilsKt.flushLayer(toggleNode);
        }
        // An unchanged enabled flag returns early, skipping the redraw and layer flush.
        if (toggleNode.enabled == this.enabled) {
            return;
        }
        toggleNode.enabled = this.enabled;
        toggleNode.invalidateDraw();
        CompositionUtilsKt.flushLayer(toggleNode);
    }
}
