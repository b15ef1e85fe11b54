// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package app.i18n;

import android.content.Context;
import android.util.Log;

import com.veldavan.face.log.RecordService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import download.LangDownloader;
import network.ApiClient;
import utils.FileUtils;

/** Verification kit stand-in: downloads one language file (url relative to the kit server) into the cache. */
public class LangDownloadCallback implements Runnable {
    public final String url;
    public final Context context;
    public final String fileName;
    public final String version;
    public final File targetFile;
    public final String lang;
    public final String type;

    public LangDownloadCallback(String url, Context context, String fileName, String version, File targetFile, String lang, String type) {
        this.url = url;
        this.context = context;
        this.fileName = fileName;
        this.version = version;
        this.targetFile = targetFile;
        this.lang = lang;
        this.type = type;
    }

    @Override
    public void run() {
        File part = new File(targetFile.getPath() + ".part");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ApiClient.baseUrl() + "/" + url).openConnection();
            if (conn.getResponseCode() != 200) {
                throw new java.io.IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            }
            if (!part.renameTo(targetFile)) {
                throw new java.io.IOException("cannot write " + fileName);
            }
            LangDownloader.markFailed(type + "_" + lang, false);
            LangResources.strings = null;
        } catch (Exception e) {
            FileUtils.delete(part);
            FileUtils.delete(targetFile);
            RecordService.getInstance().recordEvent(Log.INFO, "MultiLanException", "DownloadErrMsg", String.valueOf(e.getMessage()));
            LangDownloader.markFailed(type + "_" + lang, true);
        }
    }
}
