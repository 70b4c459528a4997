package app.support;

import android.graphics.Point;

/** Screen measures. */
public final class ScreenUtils {
    /** Takes a display's size (display.getSize); used on the main thread only. */
    public static final Point point = new Point();
}
