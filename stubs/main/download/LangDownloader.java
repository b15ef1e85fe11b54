// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package download;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.i18n.ResourceHelper;

/** Verification kit stand-in: the language-file download queue (one worker) and its failure flags, keyed type_lang. */
public class LangDownloader {
    public static final ExecutorService queue = Executors.newSingleThreadExecutor();
    public static SharedPreferences prefs;

    public static void enqueue(Runnable download) { queue.execute(download); }

    public static synchronized void markFailed(String key, boolean failed) {
        Context context = ResourceHelper.getAppContext();
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences("dtf_lang_download", Context.MODE_PRIVATE);
        }
        if (prefs != null) {
            prefs.edit().putBoolean(key, failed).apply();
        }
    }
}
