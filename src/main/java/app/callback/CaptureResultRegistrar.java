/*
 * A resolver task that, when run, wraps the completer it is handed together with its stored tag in
 * a request entry and appends that entry to the session's entry list.
 */
package app.callback;

import app.futures.Resolver;

import java.util.Objects;

public final class CaptureResultRegistrar implements Resolver.Task {
    public final long durationNs;
    public final long timestampNs;
    public final Pipeline.Session useCase;
    public final Pipeline.Session.Config config;
    public final Object tag;

    public CaptureResultRegistrar(Pipeline.Session session, Pipeline.Session.Config config, long timestampNs, long durationNs, Object tag) {
        this.useCase = session;
        this.config = config;
        this.timestampNs = timestampNs;
        this.durationNs = durationNs;
        this.tag = tag;
    }

    @Override
    public final Object runTask(Resolver.Completer completer) {
        Pipeline.Session session = this.useCase;
        Pipeline.Session.Config config = this.config;
        long timestamp = this.timestampNs;
        long duration = this.durationNs;
        Object tagValue = this.tag;
        // A null session fails here, before any entry is built or queued.
        Objects.requireNonNull(session);
        CaptureRequestEntry captureRequestEntry = new CaptureRequestEntry(session, config, completer, timestamp, duration, tagValue);
        // Appends lock the list itself, so readers of session.entries must hold the same lock.
        synchronized (session.entries) {
            session.entries.add(captureRequestEntry);
        }
        return "checkCaptureResult";
    }
}
