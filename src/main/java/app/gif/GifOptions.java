/*
 * Declares two memory-only Glide options for GIF loading: a flag that turns animation off, false
 * by default, and the decode format, defaulting to ARGB_8888.
 */
package app.gif;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.DecodeFormat;

public final class GifOptions {
    /**
     * When this is true, StreamGifDecoder.handles rejects every stream.
     */
    public static final Option<Boolean> disableAnimation =
        Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
            false);

    public static final Option<DecodeFormat> decodeFormat =
        Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
            DecodeFormat.PREFER_ARGB_8888);
}
