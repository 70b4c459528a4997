/*
 * A resolver task that never completes its completer: running it checks the owner, reads the clock
 * and throws NullPointerException.
 */
package app.callback;

import android.content.Context;
import android.os.SystemClock;

import app.futures.Resolver;

import java.util.Objects;

public final class ElapsedTimeProvider implements Resolver.Task {
    public final Owner owner;
    public final Context context;

    public ElapsedTimeProvider(Owner owner, Context context, int i) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object runTask(final Resolver.Completer completer) {
        // A null owner throws here, before the clock is read.
        Objects.requireNonNull(this.owner);
        // Reads the clock, then always fails
        SystemClock.elapsedRealtime();
        throw null;
    }
}
