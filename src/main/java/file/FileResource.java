/*
 * Glide resource holding one non-null File; it reports a size of 1 and releases nothing on
 * recycle.
 */
package file;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

/**
 * A Resource that wraps a {@link File}.
 */
public class FileResource implements Resource<File> {

    public final File file;

    public FileResource(File file) {
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public Class<File> getResourceClass() {
        // Uses the file's runtime class, so a File subclass is reported as that subclass.
        return (Class<File>) file.getClass();
    }

    @Override
    public final File get() {
        return this.file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Nothing to release
    }
}
