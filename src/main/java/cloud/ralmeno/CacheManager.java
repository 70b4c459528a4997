/*
 * Keeps named cache segments in a lazily created shared instance and sends reads and writes to the
 * segments whose matches accepts a key. Each lookup and store works on a copy of the segment map
 * taken under the instance lock, so register can run alongside them. A miss in get marks the key
 * pending in that segment. A later put of the same key stores the value, clears the mark and wakes
 * a waiter. Callers that miss while the mark is set block in get until that happens. Stored values
 * are guarded by each segment's valuesLock, and pending marks by its pendingLock.
 */
package cloud.ralmeno;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class CacheManager {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile CacheManager instance = null;
    /**
     * Keyed by the name given to register; registering again under the same name replaces the
     * earlier segment.
     */
    public HashMap<String, CacheSegment> segments = new HashMap<>();

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first enabled segment that matches is consulted, because a match always yields a
     * result; segments are visited in HashMap order. Returns null for a null key or when no
     * enabled segment matches.
     */
    public final CacheResult get(CacheKey key) {
        CacheResult cacheResult = null;
        if (key == null) {
            return null;
        }
        Iterator<CacheSegment> it = segmentsSnapshot().iterator();
        while (it.hasNext()) {
            CacheSegment value = it.next();
            if (value != null) {
                if (value.enabled && value.matches(key)) {
                    value.evictExpired();
                    Object obj = null;
                    synchronized (value.valuesLock) {
                        if (value.contains(value.values, key)) {
                            obj = value.read(value.values, key);
                            cacheResult = new CacheResult(obj, true);
                        }
                    }
                    if (cacheResult == null) {
                        // Wait while another caller is loading the same key.
                        synchronized (value.pendingLock) {
                            // Another caller already holds the mark, so loop until the value
                            // appears or the mark is cleared. Because each wait is bounded to 1000
                            // ms, the condition is rechecked at least once a second.
                            if (value.contains(value.pending, key)) {
                                while (!value.contains(value.values, key) && value.contains(value.pending, key)) {
                                    try {
                                        value.pendingLock.wait(1000);
                                    } catch (InterruptedException e) {
                                        // After an interrupt the loop keeps waiting.
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // No one is loading yet, so this caller takes the mark. The key
                                // stays pending until put is called for it, which makes this
                                // caller responsible for loading and storing the value.
                                value.pending.put(key, null);
                            }
                        }
                        // Read outside valuesLock. For the caller that just set the mark this is
                        // normally null; for a waiter it is whatever put stored, reported with hit
                        // false.
                        cacheResult = new CacheResult(value.read(value.values, key), false);
                    }
                }
                if (cacheResult != null) {
                    return cacheResult;
                }
            }
        }
        return null;
    }

    /**
     * Stores into every enabled segment that matches, unlike get, which stops at the first; a null
     * key stores nothing.
     */
    public final void put(CacheKey key, Object value) {
        Iterator<CacheSegment> it = segmentsSnapshot().iterator();
        while (true) {
            if (it.hasNext()) {
                CacheSegment seg = it.next();
                if (seg != null) {
                    if (seg.enabled && key != null && seg.matches(key)) {
                        synchronized (seg.valuesLock) {
                            int count = seg.values.size();
                            // Full segment: one entry is removed first so the size stays at
                            // maxSize. For example, maxSize 10 with 10 entries drops one, then
                            // adds the new key, leaving 10. The entry removed is the first
                            // non-null key in HashMap iteration order, not the oldest.
                            if (count > 0 && count >= seg.maxSize) {
                                Set<CacheKey> keys = seg.values.keySet();
                                CacheKey k0 = null;
                                for (CacheKey k : keys) {
                                    if (k != null) {
                                        k0 = k;
                                        break;
                                    }
                                }
                                seg.remove(seg.values, k0);
                            }
                            seg.evictExpired();
                            seg.values.put(key, value);
                        }
                        // Clearing the mark ends the wait loop in get for this key. notify wakes
                        // one thread waiting on pendingLock; any others resume on their 1000 ms
                        // timeout.
                        synchronized (seg.pendingLock) {
                            seg.remove(seg.pending, key);
                            seg.pendingLock.notify();
                        }
                    }
                }
            } else {
                return;
            }
        }
    }

    /** A copy taken under the lock register holds, so iterating it can't meet a concurrent register. */
    private synchronized ArrayList<CacheSegment> segmentsSnapshot() {
        return new ArrayList<>(this.segments.values());
    }

    /**
     * Synchronized on the manager, the same lock segmentsSnapshot takes, so the map is never
     * copied in the middle of an update.
     */
    public final synchronized void register(String name, CacheSegment segment) {
        this.segments.put(name, segment);
    }

    /**
     * True when any non-null segment's matches accepts the key, whether or not that segment is
     * enabled or holds a value for it.
     */
    public final boolean contains(CacheKey key) {
        if (key == null) {
            return false;
        }
        for (CacheSegment segment : segmentsSnapshot()) {
            if (segment != null && segment.matches(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keys compare name by equals but tag by identity, so two keys with equal but distinct tag
     * objects are different keys.
     */
    public static final class CacheKey {
        public String name;
        public Object tag;

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other != null && getClass() == other.getClass()) {
                CacheKey k2 = (CacheKey) other;
                if (name == null) {
                    if (k2.name != null) {
                        return false;
                    }
                    return tag == k2.tag;
                } else if (name.equals(k2.name) && tag == k2.tag) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            int primes = 31;
            int hashCode = 0;
            // Computes (31 + nameHash) * 31 + tagHash; a key with null name and null tag hashes to
            // 961. Identical tags share a hash, which keeps this consistent with equals.
            int result = 1 * primes + (name == null ? 0 : name.hashCode());
            result = primes * result;
            if (tag != null) {
                hashCode = tag.hashCode();
            }
            return result + hashCode;
        }
    }

    /**
     * Defaults: enabled, a ttlSeconds of 86400 (one day) and at most 10 entries.
     */
    public static final class CacheConfig {
        public boolean enabled = true;
        public long ttlSeconds = 86400;
        public int maxSize = 10;
        public double sampleRate = 0;

    }

    /**
     * hit is true only when get found the value already stored.
     */
    public static final class CacheResult {
        public Object value;
        public boolean hit;

        public CacheResult(Object obj, boolean hit) {
            this.value = obj;
            this.hit = hit;
        }
    }
}
