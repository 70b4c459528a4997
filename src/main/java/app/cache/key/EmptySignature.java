/*
 * Glide cache key that writes nothing into the disk cache digest; the shared EMPTY instance is the
 * only one ever needed.
 */
package app.cache.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {

    public static final EmptySignature EMPTY = new EmptySignature();

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override public String toString() {
        return "EmptySignature";
    }
}
