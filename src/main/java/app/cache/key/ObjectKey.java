/*
 * Glide cache key wrapping any non-null object: equality and hash delegate to that object, and the
 * disk key is the text of its toString().
 */
package app.cache.key;

import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected here, so equals, hashCode and updateDiskCacheKey never need a null check.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        // CHARSET is the UTF-8 constant from Glide's Key, so only the printed text of the object
        // reaches the digest, and the disk key follows toString() rather than equals.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override public int hashCode() {
        return object.hashCode();
    }

    @Override public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
