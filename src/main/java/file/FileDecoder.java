package file;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link ResourceDecoder} that hands every {@link File} on unchanged, wrapped in a {@link FileResource}.
 */
public class FileDecoder implements ResourceDecoder<File, File> {


    /**
     * Every source is accepted, so this decoder claims any File it is offered.
     */
    @Override
    public boolean handles(File source, Options options) throws IOException {
        return true;
    }

    /**
     * Width, height and options are ignored, and the file is never read.
     */
    @Override
    public Resource<File> decode(File source, int width, int height, Options options) throws IOException {
        return new FileResource(source);
    }


}
