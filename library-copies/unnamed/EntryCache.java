/*
 * Keeps entries in one LinkedHashMap: getOrCreate lazily builds one entry per key, and putEntries
 * files indexed entries into per-group TreeMaps sorted by index, inside that same map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TreeMap;

// 条目缓存工具
public final class EntryCache implements EntryProvider {

    public final LinkedHashMap cache;

    // 根据键获取或创建条目
    @Override
    public CacheEntry getOrCreate(String key, String type) {
        // A key mapped to null counts as missing; in access-order mode a hit also moves the key to
        // the end, e.g. getting a, b, then a again leaves the order b, a.
        CacheEntry entry = (CacheEntry) cache.get(key);
        if (entry == null) {
            entry = EntryFactory.create(type);
            cache.put(key, entry);
        }
        return entry;
    }

    // 批量放入条目，按分组编号归入有序表
    public void putEntries(IndexedEntry... entries) {
        for (IndexedEntry entry : entries) {
            TreeMap entryMap = (TreeMap) this.cache.computeIfAbsent(entry.groupId, k -> new TreeMap<>());
            if (entryMap.containsKey(entry.index)) {
                Objects.toString(entryMap.get(Integer.valueOf(entry.index)));
                entry.toString();
            }
            // A later entry with the same group and index replaces the earlier one.
            entryMap.put(entry.index, entry);
        }
    }

    // 模式 1、2 按插入顺序，其余按访问顺序
    public EntryCache(int mode) {
        switch (mode) {
            case 1:
                this.cache = new LinkedHashMap<>();
                return;
            case 2:
                this.cache = new LinkedHashMap<>();
                return;
            default:
                this.cache = new LinkedHashMap<>(0, 0.75F, true);
                return;
        }
    }
}
