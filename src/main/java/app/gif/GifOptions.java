package app.gif;

import load.Option;
import load.DecodeFormat;

public final class GifOptions {
    /**
     * False by default, so animation stays on. When it is true, StreamGifDecoder declines every
     * stream.
     */
    public static final Option<Boolean> disableAnimation =
        Option.b(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
            false);

    public static final Option<DecodeFormat> decodeFormat =
        Option.b(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
            DecodeFormat.PREFER_ARGB_8888);
}
