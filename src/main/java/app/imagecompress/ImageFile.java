/*
 * Holds the source File that ImageCompressor reads and decodes.
 */
package app.imagecompress;

import java.io.File;

public final class ImageFile {
    public final File file;

    public ImageFile(File file) {
        this.file = file;
    }
}
