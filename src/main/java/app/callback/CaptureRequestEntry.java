/*
 * Pairs a completer with a tag for a queued capture request; the constructor keeps only those two
 * of its six arguments.
 */
package app.callback;

import app.futures.Resolver;

public class CaptureRequestEntry {
    public final Resolver.Completer completer;
    public final Object tag;

    public CaptureRequestEntry(Pipeline.Session session, Pipeline.Session.Config config, Resolver.Completer completer, long timestampNs, long durationNs, Object tag) {
        this.completer = completer;
        this.tag = tag;
    }
}
