/*
 * Wraps the Bitmap returned by GifDecoder.a() in a BitmapResource tied to the given bitmap pool.
 */
package app.gif;

import android.graphics.Bitmap;

import java.io.IOException;

import gifdecoder.GifDecoder;
import load.Options;
import load.ResourceDecoder;
import engine.Resource;
import pool.BitmapPool;
import bitmap.BitmapResource;

public final class ByteBufferBitmapDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
    public final BitmapPool bitmapPool;

    public ByteBufferBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(GifDecoder gifDecoder, Options options) throws IOException {
        // Accepts every GifDecoder regardless of options.
        return true;
    }

    @Override
    public Resource<Bitmap> decode(GifDecoder gifDecoder, int width, int height, Options options) throws IOException {
        // width, height and options are ignored, so the bitmap is used at whatever size a()
        // returns.
        return BitmapResource.b(gifDecoder.a(), bitmapPool);
    }

}
