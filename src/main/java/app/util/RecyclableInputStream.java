/*
 * Forwards every stream call to a wrapped InputStream and remembers the IOException thrown by the
 * most recent failing read or skip, so a caller that only sees the wrapper can check afterwards
 * whether the source failed. Instances are reused: recycle clears both fields and returns the
 * object to a shared static pool.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class RecyclableInputStream extends InputStream {
    /**
     * ArrayDeque is not thread-safe, so every access to the pool has to hold its monitor, as
     * recycle does.
     */
    public static final Queue<RecyclableInputStream> pool = new ArrayDeque<>(0);
    public IOException exception;
    /**
     * Must be set before any other method is called, since every method dereferences it directly.
     */
    public InputStream stream;
    
    public void recycle() {
        this.exception = null;
        this.stream = null;
        synchronized(RecyclableInputStream.pool) {
            RecyclableInputStream.pool.offer(this);
        }
    }
    
    @Override
    public int available() throws IOException {
        // Failures from available, close, mark and reset pass straight through without being
        // recorded.
        return this.stream.available();
    }
    
    @Override
    public void close() throws IOException {
        this.stream.close();
    }
    
    @Override
    public void mark(int readLimit) {
        this.stream.mark(readLimit);
    }
    
    @Override
    public boolean markSupported() {
        return this.stream.markSupported();
    }
    
    @Override
    public int read() throws IOException {
        try {
            return this.stream.read();
        }
        catch(IOException e) {
            this.exception = e;
            throw e;
        }
    }
    
    @Override
    public synchronized void reset() throws IOException {
        this.stream.reset();
    }
    
    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return this.stream.skip(byteCount);
        }
        catch(IOException e) {
            this.exception = e;
            throw e;
        }
    }
    
    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return this.stream.read(buffer);
        }
        catch(IOException e) {
            this.exception = e;
            throw e;
        }
    }
    
    @Override
    public int read(byte[] buffer, int off, int byteCount) throws IOException {
        try {
            return this.stream.read(buffer, off, byteCount);
        }
        catch(IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
