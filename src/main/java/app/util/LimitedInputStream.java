/*
 * Wraps a stream so that, after mark, no more than the mark's read limit can be read or skipped
 * until reset. Every read or skip clamps its request to the remaining budget and subtracts what it
 * actually got.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means no mark is active and nothing is limited; any other value is the
     * number of bytes still allowed.
     */
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream in) {
        super(in);
    }


    /**
     * Returns -1 once the budget is used up. For example, after mark(10) and 4 bytes read the
     * limit is 6, so a request for 100 becomes 6; after that the limit is 0 and reads report end
     * of stream.
     */
    public final long clampToLimit(long byteCount) {
        if (limit == 0) {
            return -1;
        } else if (limit != Integer.MIN_VALUE && byteCount > limit) {
            return limit;
        } else {
            return byteCount;
        }
    }

    @Override
    public int available() throws IOException {
        return limit == Integer.MIN_VALUE ? super.available() : Math.min(limit, super.available());
    }

    public final void consume(long read) {
        // A -1 from the wrapped stream means end of stream and leaves the budget unchanged.
        if (limit != Integer.MIN_VALUE && read != -1) {
            limit = (int) (limit - read);
        }
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int result = super.read();
        consume(1);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long clamped = clampToLimit(byteCount);
        if (clamped == -1L) {
            return 0L;
        }
        long skipped = super.skip(clamped);
        consume(skipped);
        return skipped;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int clamped = (int) clampToLimit(byteCount);
        if (clamped == -1) {
            return -1;
        }
        int read = super.read(buffer, byteOffset, clamped);
        consume(read);
        return read;
    }
}
