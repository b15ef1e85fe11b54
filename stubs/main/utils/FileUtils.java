// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package utils;

import java.io.File;

/** Verification kit stand-in: quiet file removal. */
public class FileUtils {
    public static void delete(File file) {
        if (file != null && file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
    }
}
