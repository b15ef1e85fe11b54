package app.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.lantelio.app.b.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a content Uri into a file: the media store's own path when it has one, else a copy in the
 * cache ("picked", shared through the FileProvider).
 */
public final class UriUtils {

    /** The media store's _data path of a content Uri, or null. */
    public static String getPathFromUri(Uri uri) {
        try (Cursor cursor = MyApplication.instance().getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("_data");
                return column >= 0 ? cursor.getString(column) : null;
            }
        } catch (Exception e) {
            AppUtils.logMessage("UriUtils", "getPathFromUri: " + e.getMessage());
        }
        return null;
    }

    /** A copy of the Uri's content in the cache (a fresh file, ending in the provider's name for it); null on failure. */
    public static File getFileFromContentUri(Uri uri) {
        ContentResolver resolver = MyApplication.instance().getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        File dir = new File(MyApplication.instance().getCacheDir(), "picked");
        dir.mkdirs();
        File file;
        try {
            file = File.createTempFile("picked_", name == null ? null : "_" + new File(name).getName(), dir);
        } catch (Exception e) {
            return null;
        }
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            AppUtils.logMessage("UriUtils", "getFileFromContentUri: " + e.getMessage());
            return null;
        }
    }
}
