/*
 * Keeps loaded extractor infos in one process-wide LRU map of up to 60 entries, keyed by service
 * id, info type and url. putInfo stamps each entry with an expiry one hour past the
 * elapsedRealtime clock. getFromKey removes and hides an entry once that time has passed, and
 * trimCache sweeps out expired entries before cutting the map to 30. Every access holds the lock
 * on the shared LruCache, so a read, its expiry check and the removal happen as one step.
 */
package free.tube.premium.videoder.util;

import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import java.util.Map;

import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.InfoItem;

/**
 * In-memory LRU cache of loaded infos, keyed by service id, url and info type. Entries expire
 * after {@link #EXPIRATION_MILLIS}; an expired entry is never returned.
 */
public final class InfoCache {
    private static final int MAX_ITEMS_ON_CACHE = 60;
    /** What trimCache leaves at most. */
    private static final int TRIM_CACHE_TO = 30;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, or one hour, added to elapsedRealtime when an entry is put.
     */
    private static final long EXPIRATION_MILLIS = 60 * 60 * 1000L;

    private static final InfoCache INSTANCE = new InfoCache();
    /**
     * Static and not held by INSTANCE, so every caller shares this one map; LruCache counts each
     * entry as size 1 by default, so the limit of 60 is an entry count.
     */
    private static final LruCache<String, CacheData> LRU_CACHE = new LruCache<>(MAX_ITEMS_ON_CACHE);

    private InfoCache() {
    }

    public static InfoCache getInstance() {
        return INSTANCE;
    }

    private static String keyOf(final int serviceId, final String url,
                                final InfoItem.InfoType type) {
        // The same url cached as two different info types gets two separate keys, because the
        // type's ordinal sits between the service id and the url.
        return serviceId + ":" + type.ordinal() + ":" + url;
    }

    /** The cached info, or null when none is cached or it expired. */
    @Nullable
    public Info getFromKey(final int serviceId, final String url, final InfoItem.InfoType type) {
        synchronized (LRU_CACHE) {
            final String key = keyOf(serviceId, url, type);
            final CacheData data = LRU_CACHE.get(key);
            if (data == null) {
                return null;
            }
            // An entry put at time t is treated as absent for reads after t + 1 h; removing it
            // here frees its slot without waiting for trimCache.
            if (data.isExpired()) {
                LRU_CACHE.remove(key);
                return null;
            }
            return data.info;
        }
    }

    public void putInfo(final int serviceId, final String url, final Info info,
                        final InfoItem.InfoType type) {
        synchronized (LRU_CACHE) {
            LRU_CACHE.put(keyOf(serviceId, url, type),
                    new CacheData(info, SystemClock.elapsedRealtime() + EXPIRATION_MILLIS));
        }
    }

    /** Drops the expired entries, then the least recently used ones above {@link #TRIM_CACHE_TO}. */
    public void trimCache() {
        synchronized (LRU_CACHE) {
            // Loops over the copy that snapshot() returns, so removing entries from LRU_CACHE
            // inside the loop does not disturb the iteration.
            for (final Map.Entry<String, CacheData> entry : LRU_CACHE.snapshot().entrySet()) {
                if (entry.getValue().isExpired()) {
                    LRU_CACHE.remove(entry.getKey());
                }
            }
            // After the sweep, evicts the least recently used entries until at most 30 remain; for
            // example, 45 live entries become 30.
            LRU_CACHE.trimToSize(TRIM_CACHE_TO);
        }
    }

    public void clearCache() {
        synchronized (LRU_CACHE) {
            LRU_CACHE.evictAll();
        }
    }

    private static final class CacheData {
        private final Info info;
        private final long expireTimestamp;

        private CacheData(final Info info, final long expireTimestamp) {
            this.info = info;
            this.expireTimestamp = expireTimestamp;
        }

        private boolean isExpired() {
            // elapsedRealtime does not jump when the wall clock is changed and keeps counting in
            // deep sleep, so the one-hour lifetime holds across both.
            return SystemClock.elapsedRealtime() > expireTimestamp;
        }
    }
}
