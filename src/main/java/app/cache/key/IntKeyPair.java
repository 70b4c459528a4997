/*
 * Glide cache key that pairs an int offset with another key, so one wrapped key at different
 * offsets gives distinct entries in memory and on disk.
 */
package app.cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class IntKeyPair implements Key {
    public final int offset;
    public final Key key;

    public IntKeyPair(int offset, Key key) {
        this.offset = offset;
        this.key = key;
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // The offset is written after the wrapped key's bytes as four big-endian bytes,
        // ByteBuffer's default order; for example, offset 1 adds 00 00 00 01.
        messageDigest.update(
                ByteBuffer.allocate(Integer.SIZE / Byte.SIZE)
                        .putInt(offset)
                        .array()
        );
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (o instanceof IntKeyPair) {
            IntKeyPair other = (IntKeyPair) o;
            return offset == other.offset && key.equals(other.key);
        }
        return false;
    }

    @Override public int hashCode() {
        return Util.hashCode(key, offset);
    }
}
