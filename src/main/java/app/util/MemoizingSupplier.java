/*
 * Calls the delegate on first use and returns the stored result afterwards. Double-checked locking
 * on the volatile field keeps concurrent first calls from storing twice, and a null result throws
 * NullPointerException without being stored.
 */
package app.util;

import java.util.Objects;

/**
 * 缓存 Supplier
 */
public class MemoizingSupplier implements Supplier<Object> {
    public final Supplier delegate;
    public volatile Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = Objects.requireNonNull(delegate.get(), "Argument must not be null");
                }
            }
        }
        return value;
    }
}
