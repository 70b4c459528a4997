/*
 * Decodes a GIF from an InputStream. It checks the header type, reads the whole stream into
 * memory, and passes the bytes as a ByteBuffer to the wrapped decoder. decode itself does not
 * inspect the format, so handles is where non-GIF input is turned away. A read error gives a null
 * result rather than an exception.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import load.Options;
import load.ResourceDecoder;
import engine.Resource;
import pool.ArrayPool;

public class StreamGifDecoder implements ResourceDecoder<InputStream, app.gif.GifDrawable> {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, app.gif.GifDrawable> byteBufferDecoder;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(
        List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, app.gif.GifDrawable> byteBufferDecoder,
        ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(InputStream source, Options options)
        throws IOException {
        // Returns false whenever disableAnimation is set. Otherwise it accepts only when the
        // header parsers report GIF.
        return !options.c(GifOptions.disableAnimation)
            && ImageHeaderParserUtils.b(parsers, source, byteArrayPool)
            == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<app.gif.GifDrawable> decode(
        InputStream source, int width, int height, Options options)
        throws IOException {
        byte[] data = inputStreamToBytes(source);
        // A failed read returns null instead of throwing, so the caller gets no resource.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    private byte[] inputStreamToBytes(InputStream is) {
        // Reads in chunks of up to 16384 bytes until read returns -1. For example, a 40000-byte
        // stream needs at least three reads.
        final int bufferSize = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            int nRead;
            byte[] data = new byte[bufferSize];
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            // The error is logged only when WARN is loggable for this tag. Any bytes already read
            // are discarded either way.
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }
}
