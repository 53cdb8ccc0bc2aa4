/*
 * Reports the item count from the scope's intervals, and a key from the cached window or the
 * scope's default. Indices come from the slot table. Each item is rendered as a restartable group
 * that re-runs itself with the same arguments. Equality and hash depend only on the scope.
 */
package unnamed;

/** Item provider that takes keys from a cached key window before asking the content. */
public final class SlotProvider implements ItemProvider {

    public final ValueHandler scope;
    public final DataBundle slotTable;
    public final ItemState content;

    @Override
    public final void renderItem(int groupIndex, Object anchor, UiComposer composer, int flags) {
        composer.startRestartGroup(-1201380429);
        // Change bits: 4 or 2 for the index, 32 or 16 for the anchor, and 256 or 128 for this
        // provider, combined with the caller's flags.
        int dirty = (composer.changedInt(groupIndex) ? 4 : 2) | flags | (composer.changed(anchor) ? 32 : 16) | (composer.changedInstance(this) ? 256 : 128);
        // 146 is 128 + 16 + 2, meaning all three arguments are unchanged. The body runs when
        // anything changed or when bit 1 is set; otherwise the group is skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // The flags are remapped for provide's argument order. The anchor's bits 16 and 32
            // move down to 2 and 4, and the index's bits 2 and 4 move up to 16 and 32.
            ItemHost.provide(anchor, groupIndex, content.pinnedItems, VelocityResult.rememberLambda(1142237095, new SlotLambda(this, groupIndex, 2), composer), composer, dirty >> 3 & 0xe | 0xc00 | dirty << 3 & 0x70);
        } else composer.skipToGroupEnd();
        ApplyRecord endRestartGroup = composer.endRestartGroup();
        // On restart, the group re-runs with the same index, anchor and flags.
        if (endRestartGroup != null) endRestartGroup.updateBlock = new IndexedLambda(this, groupIndex, anchor, flags, 10);
    }

    public SlotProvider(ItemState content, ItemContent scope, DataBundle slotTable) {
        super();
        this.content = content;
        this.scope = scope;
        this.slotTable = slotTable;
    }

    @Override
    public final int getItemCount() {
        return scope.getIntervals().size;
    }

    @Override
    public final Object getKey(int index) {
        Object obj;
        DataBundle slotTable = this.slotTable;
        Object[] keys = (Object[]) slotTable.keys;
        // With firstIndex 20 and 5 cached keys, index 22 reads keys[2], while index 30 falls
        // outside the window and uses the default key.
        int i = index - slotTable.firstIndex;
        if (i >= 0 && i < keys.length) obj = keys[i];
        else obj = null;
        // A null cached entry also falls back to the default key.
        return obj != null ? obj : scope.getDefaultKey(index);
    }

    @Override
    public final int getIndex(Object working) {
        return this.slotTable.indexOf(working);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Only the scope is compared; slotTable and content are ignored, which matches hashCode.
        if (!(obj instanceof SlotProvider)) return false;
        ValueHandler scope = ((SlotProvider) obj).scope;
        return Objects2.equal(this.scope, scope);
    }

    @Override
    public final int hashCode() {
        return this.scope.hashCode();
    }
}
