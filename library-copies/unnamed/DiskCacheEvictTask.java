/*
 * Named task that evicts one key from a DiskCache. It calls t on the cache's A with the key and 9,
 * then removes the key from C while holding the cache's lock. Both constructors run exactly the
 * same steps; only mode differs.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class DiskCacheEvictTask extends NamedTask {
    public final int mode;

    public final DiskCache cache;
    public final int key;

    public DiskCacheEvictTask(String s, DiskCache diskCache, int i, List list, boolean z) {
        super(s, true);
        this.mode = 0;
        this.cache = diskCache;
        this.key = i;
    }

    public DiskCacheEvictTask(String s, DiskCache diskCache, int i, List list) {
        super(s, true);
        this.mode = 1;
        this.cache = diskCache;
        this.key = i;
    }

    @Override
    public final long a() {
        switch (mode) {
            case 0:
                this.cache.o.getClass();
                try {
                    // If this call throws IOException, the removal from C is skipped and the key
                    // stays in the map.
                    this.cache.A.t(this.key, 9);
                    DiskCache diskCache = this.cache;
                    // C is changed only while holding the DiskCache monitor, so the removal is
                    // serialized with other code that syncs on the cache.
                    synchronized (diskCache) {
                        diskCache.C.remove(this.key);
                    }
                } catch (IOException unused) {
                }
                return -1;
            default:
                this.cache.o.getClass();
                try {
                    this.cache.A.t(this.key, 9);
                    DiskCache diskCache2 = this.cache;
                    synchronized (diskCache2) {
                        diskCache2.C.remove(this.key);
                    }
                } catch (IOException unused2) {
                }
                return -1;
        }
    }
}
