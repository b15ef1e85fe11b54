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
