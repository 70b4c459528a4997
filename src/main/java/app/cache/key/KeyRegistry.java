/*
 * Holds one process-wide, thread-safe map from string names to Glide cache keys; ConcurrentHashMap
 * rejects null names and keys.
 */
package app.cache.key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class KeyRegistry {
    public static final ConcurrentMap<String, Key> keys = new ConcurrentHashMap<>();
}
