package app.badge;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import me.leolin.shortcutbadger.impl.SonyHomeBadger;

public class BadgeQueryHandler extends AsyncQueryHandler {

    /**
     * Instantiates a new async query handler with the given
     * <code>ContentResolver</code> to use.
     *
     * @param cr The <code>ContentResolver</code> to use when running the query
     */
    public BadgeQueryHandler(SonyHomeBadger sonyBadger, ContentResolver cr) {
        // sonyBadger is accepted but not kept. Only cr reaches AsyncQueryHandler.
        super(cr);
    }
}
