/*
 * Keeps localized UI text for several document types: JSON language files are cached under
 * cacheDir/dtf/lang with names of the form DTF_{docType}_{LANG}_{version}.json, fetched when
 * missing, and read back into one flat key map. refreshLangFiles and downloadLangFiles pick a
 * version and call ensureLangFile, which checks isLangFileCached and otherwise queues a
 * LangDownloadCallback on LangDownloader. getLocalizedString and the prefixed getters consult
 * overrideStrings and then lookupString, which fills the static strings map once through
 * findLangFileVersion, readJsonFile and flattenJson, and falls back to Android string resources.
 * The class also holds independent static helpers for MD5, Base64, file copying, JPEG compression
 * and cropping, setting drawables on views, merging JSON and building a Glide Registry. Language
 * state lives in static fields shared by every caller.
 */
package app.i18n;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.lantelio.app.b.MyApplication;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.gif.GifFrameResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.InputStreamBitmapImageDecoderResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.ParcelFileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapImageDecoderResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder;
import com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder;

import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.StreamGifDecoder;

import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import app.image.decode.ImageDecoderAdapter;

import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder;
import com.bumptech.glide.load.model.DirectResourceLoader;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.gifdecoder.GifDecoder;
import app.data.fetch.DataRewinderFactory;
import app.imagecompress.CompressLauncher;
import app.imagecompress.ImageFile;
import oss.CommonHelper;
import dialog.DialogUtil;
import utils.FileUtils;
import download.LangDownloader;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;
import kotlin.text.StringsKt;
import adapter.CompressCallbackAdapter;
import com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder;
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableEncoder;
import com.bumptech.glide.load.resource.gif.GifDrawableEncoder;
import com.bumptech.glide.load.model.stream.UrlLoader;
import kotlin.jvm.functions.Function1;
import session.OssSession;
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder;
import com.bumptech.glide.load.resource.file.FileDecoder;
import com.bumptech.glide.load.model.ByteBufferEncoder;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.ByteBufferFileLoader;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.model.ResourceUriLoader;
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader;
import com.bumptech.glide.load.model.MediaStoreFileLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.UrlUriLoader;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;


import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Registry;
import com.veldavan.face.R;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.AndroidDocConfig;
import com.veldavan.face.config.Coll;
import com.veldavan.face.config.Protocol;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.log.RecordService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is abstract, but every helper is static and needs no instance; subclasses only have to
 * supply setTypeface and setStyleRes.
 */
public abstract class LangResources {
    /**
     * Flat map from docType + "_" + key to the JSON value, filled by lookupString on first use;
     * null means not yet built, and once set it is never rebuilt here.
     */
    public static HashMap strings;
    /**
     * Cached list of document type names read from the dtf_lang_doc_types string array; once
     * assigned, it is never replaced.
     */
    public static List supportedLangs;
    /**
     * When non-null and holding the key, its value takes precedence over lookupString in
     * getLocalizedString.
     */
    public static HashMap overrideStrings;
    /**
     * Resources configured for the session language, built at most once in lookupString; it stays
     * null until then and also when building fails.
     */
    public static Resources langResources;
    /**
     * Empty means no language was chosen by the host app; applyLanguageParam sets it only to an
     * accepted code, and isChineseLocale reads it before the system locale.
     */
    public static String appLanguage = "";
    /**
     * Set to true by lookupString when the session language is null or equals the system language;
     * after that, resource fallbacks go through ResourceHelper and langResources is never built.
     */
    public static boolean useSystemResources;

    /**
     * Returns the digest as lowercase hex, two characters per byte (32 for MD5), or "" when
     * hashing throws.
     */
    public static String md5Hex(byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            byte[] digest = md5.digest();

            if (digest == null) {
                return "";
            }

            StringBuilder sb = new StringBuilder("");

            for (int i = 0; i < digest.length; i++) {
                // Masking with 255 turns a signed byte into 0..255 before formatting: byte -1
                // becomes 255, "ff"; byte 5 gives "5", which the next step pads to "05" so every
                // byte keeps two characters.
                String hex = Integer.toHexString(digest[i] & 255);
                if (hex.length() == 1) {
                    hex = "0".concat(hex);
                }
                sb.append(hex);
            }
            return sb.toString().trim();
        } catch (Throwable e) {
            RecordService.getInstance().recordException(e);
        }
        return "";
    }
    /**
     * 获取NFC模块的国际化文字
     */
    public static String getNfcString(Context context, String keyName, int defValueId) {
        // The key gets the NFC_ prefix, so keyName "title" becomes "NFC_title", the form
        // flattenJson produces for entries of a document type named NFC.
        String fullKey = "NFC_".concat(keyName);
        return getLocalizedString(context, fullKey, defValueId);
    }

    /**
     * 获取支持的多语言list
     */
    public static List getSupportedLanguages(Context context) {
        // The field is checked once outside and once inside the class lock, so callers that race
        // on the first call read the resource array only once.
        if (supportedLangs == null) {
            synchronized (LangResources.class) {
                if (supportedLangs == null) {
                    // A null context is replaced by ResourceHelper.getAppContext(); if that also
                    // gives null, the list is built from the empty array below.
                    if (context == null) {
                        context = ResourceHelper.getAppContext();
                    }
                    // When no context is available or reading the array fails, the empty list is
                    // cached, and later calls return it even when they pass a valid context.
                    String[] ret = new String[0];
                    if (context != null) {
                        try {
                            ret = context.getResources().getStringArray(R.array.dtf_lang_doc_types);
                        } catch (Throwable e) {
                            RecordService.getInstance().recordEvent(Log.INFO, "ResourceError", "exception", RecordService.getStackTraceString(e));
                        }
                    }
                    // Arrays.asList gives a fixed-size list backed by the array, so callers cannot
                    // add or remove entries.
                    supportedLangs = Arrays.asList(ret);
                }
            }
        }
        return supportedLangs;
    }


    /**
     * 取文件名中最后一个下划线与扩展名之间的部分（版本号）
     * 例如 DTF_Main_EN_v010100.json → v010100
     */
    public static String extractVersion(String fileName) {
        try {
            // Both indexes are taken on the original name. For "DTF_Main_EN_v010100.json" the cut
            // before ".json" gives "DTF_Main_EN_v010100", and the text after the last underscore
            // is "v010100". A name without a dot makes lastIndexOf return -1, substring(0, -1)
            // throws, and the method returns "". A null name throws NullPointerException, which is
            // not caught.
            return fileName.substring(0, fileName.lastIndexOf(".")).substring(fileName.lastIndexOf("_") + 1);
        } catch (StringIndexOutOfBoundsException e) {
            RecordService.getInstance().recordEvent(Log.INFO, "MultiLanException",
                    "errMsg", RecordService.getStackTraceString(e));
        }
        return "";
    }

    /**
     * 判断当前语言文件是否存在
     *
     * @param version:大版本号
     * @param langCode:当前语言代码
     * @param fileType:文件类型
     */
    public static boolean isLangFileCached(Context context, String version, String langCode, String fileType) {
        // A null context is reported as not cached, and ensureLangFile relies on this before its
        // own null check.
        if (context == null) {
            return false;
        }
        File dir;
        File file;
        // 未指定版本时遍历缓存目录，查找该语言的任意版本
        if (android.text.TextUtils.isEmpty(version) || "v000000".equals(version)) {
            dir = new File(context.getCacheDir() + "/dtf/lang/");
            // listFiles returns null for a missing directory, so the exists check below and the
            // null check both end in false.
            File[] files = dir.listFiles();
            if (!dir.exists()) {
                return false;
            }
            if (files != null) {
                for (File f : files) {
                    // extractLangCode returns the language part exactly as written in the name,
                    // which is upper case, so the requested code is upper-cased to match: "en"
                    // matches "EN" from "DTF_Main_EN_v010100.json". A langCode of null throws
                    // here.
                    String fileLang = extractLangCode(f.getName(), fileType);
                    if (fileLang.equals(langCode.toUpperCase())) {
                        return true;
                    }
                }
            }
        } else {
            dir = new File(context.getCacheDir() + "/dtf/lang/");
            // Only the exact file name counts here; for type "Main", language "en" and version
            // "v010100" that is DTF_Main_EN_v010100.json.
            String fileName = "DTF_" + fileType + "_" + langCode.toUpperCase() + "_" + version + ".json";
            file = new File(dir, fileName);
            return file.exists();
        }
        return false;
    }

    public static boolean hasInputType(EditText editText) {
        // TYPE_NULL is 0, so the method returns true for any field with a non-zero input type.
        return (editText.getInputType() != InputType.TYPE_NULL);
    }

    /**
     * Any parse failure, including malformed JSON or a type mismatch, gives null instead of an
     * exception.
     */
    public static Object parseJsonAs(Class cls, String json) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The app-chosen language wins over the system. Example: appLanguage "zh-CN" gives true, and
     * appLanguage "en" gives false even on a system set to "zh". Only when appLanguage is empty
     * does a system language starting with "zh", or an empty one, give true. appLanguage is not
     * lower-cased, so only a lowercase "zh" prefix matches.
     */
    public static boolean isChineseLocale() {
        String locale = SystemLocale.getLanguage().toLowerCase(Locale.ENGLISH);
        return appLanguage.startsWith("zh") || (TextUtils.isEmpty(appLanguage) && locale.startsWith("zh")) || (TextUtils.isEmpty(appLanguage) && TextUtils.isEmpty(locale));
    }

    /**
     * For each document type, the session language file is requested when it is not cached in any
     * version or when the failure flag is set, and an English file is always ensured as the
     * fallback.
     */
    public static void refreshLangFiles(Context context) {
        String localeLang = OssSession.instance().getLanguage();
        List langList = getSupportedLanguages(context);
        for (Object o : langList) {
            String docType = (String) o;
            // The key has the form docType_lang, the same form ensureLangFile writes with
            // LangDownloader.markFailed. A null session language gives "Main_null", for example.
            String failedKey = docType + "_" + localeLang;
            SharedPreferences prefs = LangDownloader.prefs;
            boolean isFailed = false;
            if (prefs != null && failedKey != null) {
                isFailed = prefs.getBoolean(failedKey, false);
            }
            // ensureLangFile treats "v000000" as any version, so a failure flag alone does not
            // start a download while some version of that file is still cached.
            if (isFailed || !isLangFileCached(context, null, localeLang, docType)) {
                ensureLangFile(context, "v000000", localeLang, docType);
            }
            if (!isLangFileCached(context, null, "en", docType)) {
                ensureLangFile(context, "v000000", "en", docType);
            }
        }
    }

    /**
     * Returns the whole asset as text, or "" when it cannot be opened or read; the failure is
     * recorded first.
     */
    public static String readAssetText(Context context) {
        try {
            StringBuilder keyStringBuilder = new StringBuilder();
            InputStream in = context.getResources().getAssets().open("bid-log-key-public.key");
            byte[] buf = new byte[1024];
            int len;
            while (-1 != (len = in.read(buf))) {
                keyStringBuilder.append(new String(buf, 0, len));
            }
            in.close();
            return keyStringBuilder.toString();
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
            return "";
        }
    }

    /**
     * Returns null on any failure, since the exception is swallowed and data is still null; an
     * existing empty file gives an empty array.
     */
    public static byte[] readFileBytes(String filePath) {
        File file = new File(filePath);
        byte[] data = null;
        FileInputStream fis = null;
        ByteArrayOutputStream stream = null;
        try {
            stream = new ByteArrayOutputStream();
            int len;
            byte[] readBytes = new byte[1024];
            fis = new FileInputStream(file);
            // Each read fills at most 1024 bytes, and exactly len bytes are appended, so a short
            // last chunk adds no stale bytes.
            while (-1 != (len = fis.read(readBytes, 0, 1024))) {
                stream.write(readBytes, 0, len);
            }
            data = stream.toByteArray();
        } catch (Throwable e) {
        } finally {
            // Both streams are closed in finally, on success or failure; each closer ignores null
            // and swallows close errors.
            closeInputQuietly(fis);
            closeQuietly(stream);
        }

        return data;
    }

    /**
     * Null is ignored and any error from close is swallowed, so this never throws.
     */
    public static void closeQuietly(ByteArrayOutputStream out) {
        if (null != out) {
            try {
                out.close();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Same contract as closeQuietly, for an input stream.
     */
    public static void closeInputQuietly(FileInputStream in) {
        if (null != in) {
            try {
                in.close();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 以JPEG格式保存图片
     */
    public static void saveJpeg(Bitmap bitmap, File saveFile, int quality) throws IOException {
        // A failed encode or write throws, and the stream is closed either way; both callers
        // then return null.
        try (FileOutputStream fos = new FileOutputStream(saveFile)) {
            // quality goes straight to Bitmap.compress, which accepts 0..100; a false return,
            // meaning nothing usable was written, becomes the IOException below.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                throw new IOException("JPEG not written: " + saveFile);
            }
            fos.flush();
        }
    }

    /**
     * The resource is used only when setDrawable returned false on an ImageView, which happens
     * when drawable is null.
     */
    public static void setDrawableOrResource(View view, Drawable drawable, int resId) {
        boolean result = setDrawable(view, drawable);
        if (view != null && !result && (view instanceof ImageView)) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    /**
     * Returns true whenever both arguments are non-null, even when the view is not an ImageView
     * and nothing was set; setDrawableOrResource then skips its fallback.
     */
    public static boolean setDrawable(View view, Drawable drawable) {
        boolean result = false;
        if (view != null && drawable != null) {
            result = true;
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(drawable);
            }
        }
        return result;
    }

    /**
     * Sets drawable as the view's background; a null view or drawable leaves the view as it is.
     */
    public static void setViewBackground(View view, Drawable drawable) {
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * 下载文档或者多语言
     */
    public static void downloadLangFiles(Context context) {
        // For each document type, a version is chosen, then the session language file and the
        // English fallback are ensured in that order.
        String langCode = OssSession.instance().getLanguage();
        List langList = getSupportedLanguages(context);
        for (Object o : langList) {
            String docType = (String) o;
            String multiLangVer;
            AndroidClientConfig config = OssSession.instance().getConfig();
            Coll coll = config != null ? config.getColl() : null;
            // The client config version takes precedence; the protocol document config is read
            // only when the client config, its Coll or its multiLangVer is missing or empty.
            if (null != coll && !TextUtils.isEmpty(coll.multiLangVer)) {
                multiLangVer = coll.multiLangVer;
            } else {
                Protocol protocol = OssSession.instance().protocol;
                AndroidDocConfig docConfig = null;
                if (null != protocol) {
                    ProtocolContent protocolContent = protocol.protocolContent;
                    if (null != protocolContent) {
                        docConfig = protocolContent.docConfig;
                    }
                }
                Coll docColl = docConfig != null ? docConfig.getColl() : null;
                // Gives "" when there is no protocol document config or Coll, and may give null
                // from the Coll itself. ensureLangFile maps both null and "" to "v000000", meaning
                // any cached version is enough.
                multiLangVer = docConfig != null ? (docColl != null ? docColl.multiLangVer : "") : "";
            }
            ensureLangFile(context, multiLangVer, langCode, docType);
            //兜底英文也需要下载
            if (!"en".equals(langCode)) {
                ensureLangFile(context, multiLangVer, "en", docType);
            }
        }
    }

    /**
     * Values from json2 replace those from json1 under the same key: {"a":1,"b":2} merged with
     * {"b":3} gives {"a":1,"b":3}. Either argument may be null. On a JSONException, the entries
     * copied so far are returned.
     */
    public static JSONObject mergeJson(JSONObject json1, JSONObject json2) {
        JSONObject result = new JSONObject();
        try {
            JSONObject[] sources = {json1, json2};
            for (JSONObject source : sources) {
                if (null != source) {
                    Iterator<String> jsonKeys = source.keys();
                    while (jsonKeys.hasNext()) {
                        String key = jsonKeys.next();
                        result.put(key, source.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            CommonHelper.dumpStackTrace(e);
        }
        return result;
    }

    /**
     * Every map entry is written to the named private preferences file and saved with a
     * synchronous commit; keys already in the file but absent from the map are left in place.
     */
    public static void saveStringsToPrefs(Context context, String fileName, HashMap<String, String> map) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (editor != null) {
            for (String key : map.keySet()) {
                editor.putString(key, map.get(key));
            }
            editor.commit();
        }
    }

    public static void putNullableBoolean(JSONObject object, String name, Boolean value) throws JSONException {
        // A null value removes the key instead of storing a JSON null, so readers see the field as
        // absent.
        if (value == null) {
            object.remove(name);
            return;
        }
        object.put(name, value);
    }

    /**
     * 删除该文档下指定语言的其他版本文件
     */
    public static void deleteOldLangFiles(Context context, String keepVersion, String currentLang, String docType) {
        // Works on the cache directory shared with ensureLangFile; a missing directory gives null
        // from listFiles and nothing is deleted.
        if (null == context) {
            return;
        }
        File dir = new File(context.getCacheDir(), "/dtf/lang/");
        File[] files = dir.listFiles();
        if (null != files) {
            for (File f : files) {
                String fname = f.getName();
                String fileLang = extractLangCode(fname, docType);
                // The version is the text after the last underscore, so a file such as
                // DTF_Main_EN_v010100.json with keepVersion "v010100" is kept, and
                // DTF_Main_EN_v010000.json is deleted.
                String version = extractVersion(fname);
                // A file is deleted when its language equals currentLang upper-cased and its
                // version differs from keepVersion. Files of other doc types give an empty language and are
                // kept unless currentLang is empty.
                if (currentLang.toUpperCase().equals(fileLang)) {
                    if (!version.equals(keepVersion)) {
                        FileUtils.delete(f);
                    }
                }
            }
        }
    }

    /**
     * Encodes the platform default charset bytes with NO_WRAP, so there are no line breaks; a null
     * value or any error gives "".
     */
    public static String base64EncodeString(String value) {
        try {
            return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * No line breaks are added; a null array or any other error gives "".
     */
    public static String base64EncodeBytes(byte[] value) {
        try {
            return Base64.encodeToString(value, Base64.NO_WRAP);
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * bitmap压缩
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        // Encodes at fixed JPEG quality 80 in memory; a null bitmap or any failure gives null, and
        // failures are recorded first.
        if (bitmap != null) {
            ByteArrayOutputStream outputStream = null;
            try {
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
                return outputStream.toByteArray();
            } catch (Throwable t) {
                RecordService.getInstance().recordException(t);
            } finally {
                closeQuietly(outputStream);
            }
        }
        return null;
    }

    /**
     * The listener receives null right away, on the calling thread, when the file is null or
     * missing, or when setup throws; otherwise the result arrives through CompressCallbackAdapter.
     * A null listener throws on these null paths.
     */
    public static void compressImage(final int size, final File file, final Function1 listener) {
        if (file == null || !file.exists()) {
            listener.invoke(null);
            return;
        }

        try {
            Application application = MyApplication.instance();
            CompressLauncher compress = new CompressLauncher();
            // This 100 is overwritten by size before startCompress, so the caller's size is the
            // value in effect.
            compress.ignoreSize = 100;
            compress.application = application;
            compress.files = new ArrayList<>();
            compress.files.add(new ImageFile(file));

            // Output goes to cacheDir/path_compress_image, created when absent, the same directory
            // the other image helpers here write to.
            File cacheDir = new File(MyApplication.instance().getCacheDir(), "path_compress_image");

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            compress.targetDir = cacheDir.getAbsolutePath();
            compress.ignoreSize = size;
            compress.callback = new CompressCallbackAdapter(26, listener);
            compress.startCompress();
        } catch (Exception e) {
            e.printStackTrace();
            listener.invoke(null);
        }
    }

    /**
     * Brings an image down to at most 110 * 1024 = 112640 bytes and writes the result as a new
     * file in path_compress_image; null means decoding or writing failed.
     */
    public static File compressImageToSize(File inputFile) {
        try {
            final long TARGET_SIZE = 110 * 1024; // 110 KB

            // A file already within the limit is copied byte for byte, not re-encoded, so a
            // non-JPEG source keeps its format despite the .jpg name.
            if (inputFile.length() <= TARGET_SIZE) {

                File cacheDir = new File(MyApplication.instance().getCacheDir(), "path_compress_image");

                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                // Names use the current time in milliseconds, so two calls in the same millisecond
                // write to the same file.
                String filename = "compressed_size_" + System.currentTimeMillis() + ".jpg";
                File outputFile = new File(cacheDir, filename);

                // copyFile reports no failure, so this path returns outputFile whether or not the
                // copy succeeded.
                copyFile(inputFile, outputFile);
                return outputFile;
            }

            // A file BitmapFactory cannot decode gives null, and the method returns null.
            Bitmap bitmap = BitmapFactory.decodeFile(inputFile.getAbsolutePath());
            if (bitmap == null) {
                return null;
            }

            File cacheDir = new File(MyApplication.instance().getCacheDir(), "path_compress_image");

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            String filename = "compressed_size_" + System.currentTimeMillis() + ".jpg";
            File outputFile = new File(cacheDir, filename);

            // Each pass overwrites the same file, lowering quality by 10. The attempts are 85, 75,
            // 65, 55, 45, 35, 25 and 15; after the write at 15 quality drops to 5 and the loop
            // stops. The last file is returned even when it is still above the limit.
            int quality = 85;
            do {
                saveJpeg(bitmap, outputFile, quality);
                quality -= 10;
                if (outputFile.length() <= TARGET_SIZE || quality <= 10) {
                    break;
                }
            } while (true);

            bitmap.recycle();
            return outputFile;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Both channels are closed by try-with-resources; one transferFrom call copies from position 0
     * for the source size, and any exception is swallowed.
     */
    public static void copyFile(File src, File dst) {
        try (FileChannel inChannel = new FileInputStream(src).getChannel();
             FileChannel outChannel = new FileOutputStream(dst).getChannel()) {
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (Exception e) {
        }
    }

    /**
     * 注册默认的图片解码器、编码器与加载器
     */
    public static Registry buildGlideRegistry(Glide glide, ArrayList modules) {
        // Fills a fresh Glide Registry with image header parsers, decoders grouped into the named
        // buckets Animation, Bitmap, BitmapDrawable and legacy_append, encoders, model loaders and
        // transcoders. append adds each component after those already registered for the same
        // types, so the order of the calls below decides which one Glide tries first.
        BitmapPool bitmapPool = glide.getBitmapPool();
        Context glideContext = glide.getContext();
        Context context = glideContext.getApplicationContext();
        boolean enableImageDecoderForBitmaps = false; // Glide's experiments are package-private; this one is off by default
        Registry registry = new Registry();
        DefaultImageHeaderParser defaultParser = new DefaultImageHeaderParser();
        synchronized (registry) {
            registry.register(defaultParser);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // ExifInterfaceImageHeaderParser is registered only on Android 8.1 (API 27) and later.
        if (sdkInt >= Build.VERSION_CODES.O_MR1) {
            ExifInterfaceImageHeaderParser exifParser = new ExifInterfaceImageHeaderParser();
            synchronized (registry) {
                registry.register(exifParser);
            }
        }
        Resources resources = context.getResources();
        // The list is read after both parsers are registered, so every decoder built from it sees
        // the full set.
        List parsers = registry.getImageHeaderParsers();
        ArrayPool arrayPool = glide.getArrayPool();
        ByteBufferGifDecoder byteBufferGifDecoder = new ByteBufferGifDecoder(context, parsers, bitmapPool, arrayPool);
        // Decodes video frames from ParcelFileDescriptor data; it is reused for the BitmapDrawable
        // bucket further down.
        ResourceDecoder videoDecoder = VideoDecoder.parcel(bitmapPool);
        // One Downsampler is shared by the stream, ByteBuffer and ParcelFileDescriptor bitmap
        // decoders, so they share the same pools and display metrics.
        Downsampler downsampler = new Downsampler(registry.getImageHeaderParsers(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
        ResourceDecoder byteBufferDecoder;
        ResourceDecoder streamDecoder;
        // The frame-based decoders are used only on Android 9 (API 28) and later, and only when
        // the EnableImageDecoderForBitmaps experiment is on. Otherwise bitmap decoding goes through the
        // Downsampler.
        if (sdkInt >= Build.VERSION_CODES.P && enableImageDecoderForBitmaps) {
            streamDecoder = new InputStreamBitmapImageDecoderResourceDecoder();
            byteBufferDecoder = new ByteBufferBitmapImageDecoderResourceDecoder();
        } else {
            byteBufferDecoder = new ByteBufferBitmapDecoder(downsampler);
            streamDecoder = new StreamBitmapDecoder(downsampler, arrayPool);
        }
        // These Drawable decoders exist only on API 28 and above and are appended before any other
        // decoder in this method.
        if (sdkInt >= Build.VERSION_CODES.P) {
            registry.append("Animation", InputStream.class, Drawable.class, new ImageDecoderAdapter(parsers, arrayPool, 1));
            registry.append("Animation", ByteBuffer.class, Drawable.class, new ImageDecoderAdapter(parsers, arrayPool, 0));
        }
        ResourceDrawableDecoder resourceDrawableDecoder = new ResourceDrawableDecoder(context);
        BitmapEncoder bitmapEncoder = new BitmapEncoder(arrayPool);
        BitmapBytesTranscoder bytesTranscoder = new BitmapBytesTranscoder();
        GifDrawableBytesTranscoder gifTranscoder = new GifDrawableBytesTranscoder();
        ContentResolver contentResolver = context.getContentResolver();
        // Encoders for the raw ByteBuffer and InputStream data, with StreamEncoder borrowing
        // buffers from the shared array pool.
        registry.append(ByteBuffer.class, new ByteBufferEncoder());
        registry.append(InputStream.class, new StreamEncoder(arrayPool));
        registry.append("Bitmap", ByteBuffer.class, Bitmap.class, byteBufferDecoder);
        registry.append("Bitmap", InputStream.class, Bitmap.class, streamDecoder);
        String fingerprint = Build.FINGERPRINT;
        // When Build.FINGERPRINT is "robolectric", this decoder is skipped, and
        // ParcelFileDescriptor bitmaps go only through the video frame decoder below.
        if (!"robolectric".equals(fingerprint)) {
            registry.append("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new ParcelFileDescriptorBitmapDecoder(downsampler));
        }
        registry.append("Bitmap", AssetFileDescriptor.class, Bitmap.class, VideoDecoder.asset(bitmapPool));
        // Appended after the Downsampler-based one, so for ParcelFileDescriptor data the
        // still-image decoder is tried first and the video frame decoder second.
        registry.append("Bitmap", ParcelFileDescriptor.class, Bitmap.class, videoDecoder);
        // UnitModelLoader passes the model through unchanged, so an already-decoded Bitmap reaches
        // UnitBitmapDecoder without loading.
        registry.append(Bitmap.class, Bitmap.class, UnitModelLoader.Factory.getInstance());
        registry.append("Bitmap", Bitmap.class, Bitmap.class, new UnitBitmapDecoder());
        registry.append(Bitmap.class, bitmapEncoder);
        // Each BitmapDrawable decoder wraps the matching Bitmap decoder with the app Resources, so
        // the data types stay in step with the Bitmap bucket.
        registry.append("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new BitmapDrawableDecoder(resources, byteBufferDecoder));
        registry.append("BitmapDrawable", InputStream.class, BitmapDrawable.class, new BitmapDrawableDecoder(resources, streamDecoder));
        registry.append("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new BitmapDrawableDecoder(resources, videoDecoder));
        registry.append(BitmapDrawable.class, new BitmapDrawableEncoder(bitmapPool, bitmapEncoder));
        // The stream GIF decoder delegates to the ByteBuffer GIF decoder built above, so both
        // paths share one configuration.
        registry.append("Animation", InputStream.class, GifDrawable.class, new StreamGifDecoder(parsers, byteBufferGifDecoder, arrayPool));
        registry.append("Animation", ByteBuffer.class, GifDrawable.class, byteBufferGifDecoder);
        registry.append(GifDrawable.class, new GifDrawableEncoder());
        registry.append(GifDecoder.class, GifDecoder.class, UnitModelLoader.Factory.getInstance());
        registry.append("Bitmap", GifDecoder.class, Bitmap.class, new GifFrameResourceDecoder(bitmapPool));
        // Uri models are decoded as Android resources, both as Drawable and, through
        // ResourceBitmapDecoder, as Bitmap.
        registry.append("legacy_append", Uri.class, Drawable.class, resourceDrawableDecoder);
        registry.append("legacy_append", Uri.class, Bitmap.class, new ResourceBitmapDecoder(resourceDrawableDecoder, bitmapPool));
        registry.register(new DataRewinderFactory(0));
        registry.append(File.class, ByteBuffer.class, new ByteBufferFileLoader.Factory());
        registry.append(File.class, InputStream.class, new FileLoader.StreamFactory());
        registry.append("legacy_append", File.class, File.class, new FileDecoder());
        registry.append(File.class, ParcelFileDescriptor.class, new FileLoader.FileDescriptorFactory());
        registry.append(File.class, File.class, UnitModelLoader.Factory.getInstance());
        registry.register(new InputStreamRewinder.Factory(arrayPool));
        // As with the ParcelFileDescriptor decoder above, this rewinder factory is left out when
        // the fingerprint is "robolectric".
        if (!"robolectric".equals(fingerprint)) {
            registry.register(new DataRewinderFactory(2));
        }
        ModelLoaderFactory streamResourceLoader = DirectResourceLoader.inputStreamFactory(context);
        ModelLoaderFactory descriptorResourceLoader = DirectResourceLoader.assetFileDescriptorFactory(context);
        ModelLoaderFactory drawableResourceLoader = DirectResourceLoader.drawableFactory(context);
        // Resource ids are registered for both int.class and Integer.class, so primitive and boxed
        // ids resolve to the same loaders.
        Class<Integer> intClass = int.class;
        // The DirectResourceLoader factories are appended before the ResourceLoader factories for
        // the same types, so Glide tries them first.
        registry.append(intClass, InputStream.class, streamResourceLoader);
        registry.append(Integer.class, InputStream.class, streamResourceLoader);
        registry.append(intClass, AssetFileDescriptor.class, descriptorResourceLoader);
        registry.append(Integer.class, AssetFileDescriptor.class, descriptorResourceLoader);
        registry.append(intClass, Drawable.class, drawableResourceLoader);
        registry.append(Integer.class, Drawable.class, drawableResourceLoader);
        registry.append(Uri.class, InputStream.class, ResourceUriLoader.newStreamFactory(context));
        registry.append(Uri.class, AssetFileDescriptor.class, ResourceUriLoader.newAssetFileDescriptorFactory(context));
        ResourceLoader.UriFactory uriIdLoader = new ResourceLoader.UriFactory(resources);
        ResourceLoader.AssetFileDescriptorFactory descriptorIdLoader = new ResourceLoader.AssetFileDescriptorFactory(resources);
        ResourceLoader.StreamFactory streamIdLoader = new ResourceLoader.StreamFactory(resources);
        registry.append(Integer.class, Uri.class, uriIdLoader);
        registry.append(intClass, Uri.class, uriIdLoader);
        registry.append(Integer.class, AssetFileDescriptor.class, descriptorIdLoader);
        registry.append(intClass, AssetFileDescriptor.class, descriptorIdLoader);
        registry.append(Integer.class, InputStream.class, streamIdLoader);
        registry.append(intClass, InputStream.class, streamIdLoader);
        // DataUrlLoader comes before StringLoader for String models and before the other Uri
        // stream loaders, so data URLs are tried there first.
        registry.append(String.class, InputStream.class, new DataUrlLoader.StreamFactory<String>());
        registry.append(Uri.class, InputStream.class, new DataUrlLoader.StreamFactory<Uri>());
        registry.append(String.class, InputStream.class, new StringLoader.StreamFactory());
        registry.append(String.class, ParcelFileDescriptor.class, new StringLoader.FileDescriptorFactory());
        registry.append(String.class, AssetFileDescriptor.class, new StringLoader.AssetFileDescriptorFactory());
        registry.append(Uri.class, InputStream.class, new AssetUriLoader.StreamFactory(context.getAssets()));
        registry.append(Uri.class, AssetFileDescriptor.class, new AssetUriLoader.FileDescriptorFactory(context.getAssets()));
        registry.append(Uri.class, InputStream.class, new MediaStoreImageThumbLoader.Factory(context));
        registry.append(Uri.class, InputStream.class, new MediaStoreVideoThumbLoader.Factory(context));
        // The MediaStore loaders for API 29 and above are appended before the generic
        // ContentResolver UriLoader, so on those versions they are tried first.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            registry.append(Uri.class, InputStream.class, new QMediaStoreUriLoader.InputStreamFactory(context));
            registry.append(Uri.class, ParcelFileDescriptor.class, new QMediaStoreUriLoader.FileDescriptorFactory(context));
        }
        registry.append(Uri.class, InputStream.class, new UriLoader.StreamFactory(contentResolver));
        registry.append(Uri.class, ParcelFileDescriptor.class, new UriLoader.FileDescriptorFactory(contentResolver));
        registry.append(Uri.class, AssetFileDescriptor.class, new UriLoader.AssetFileDescriptorFactory(contentResolver));
        registry.append(Uri.class, InputStream.class, new UrlUriLoader.StreamFactory());
        registry.append(URL.class, InputStream.class, new UrlLoader.StreamFactory());
        registry.append(Uri.class, File.class, new MediaStoreFileLoader.Factory(context));
        // GlideUrl models load over HTTP through HttpGlideUrlLoader; URL and plain Uri models
        // reach it through UrlLoader and UrlUriLoader.
        registry.append(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory());
        Class bytesClass = byte[].class;
        // In-memory byte arrays are exposed as either a ByteBuffer or an InputStream, so both
        // decoder families can use them.
        registry.append(bytesClass, ByteBuffer.class, new ByteArrayLoader.ByteBufferFactory());
        registry.append(bytesClass, InputStream.class, new ByteArrayLoader.StreamFactory());
        registry.append(Uri.class, Uri.class, UnitModelLoader.Factory.getInstance());
        registry.append(Drawable.class, Drawable.class, UnitModelLoader.Factory.getInstance());
        registry.append("legacy_append", Drawable.class, Drawable.class, new UnitDrawableDecoder());
        // Transcoders are registered with register instead of append; they turn decoded Bitmap,
        // Drawable and GifDrawable results into a BitmapDrawable or into bytes.
        registry.register(Bitmap.class, BitmapDrawable.class, new BitmapDrawableTranscoder(resources));
        registry.register(Bitmap.class, bytesClass, bytesTranscoder);
        registry.register(Drawable.class, bytesClass, new DrawableBytesTranscoder(bitmapPool, bytesTranscoder, gifTranscoder));
        registry.register(GifDrawable.class, bytesClass, gifTranscoder);
        // This ByteBuffer video frame decoder goes into the legacy_append bucket, after the Bitmap
        // and BitmapDrawable buckets, so those buckets are tried first for ByteBuffer data.
        ResourceDecoder byteBufferVideoDecoder = VideoDecoder.byteBuffer(bitmapPool);
        registry.append("legacy_append", ByteBuffer.class, Bitmap.class, byteBufferVideoDecoder);
        registry.append("legacy_append", ByteBuffer.class, BitmapDrawable.class, new BitmapDrawableDecoder(resources, byteBufferVideoDecoder));
        // 传入附加模块时抛出异常
        Iterator iterator = modules.iterator();
        // The registry is returned only when modules is empty; the exception message is
        // String.valueOf of the first module, and a null list throws NullPointerException.
        if (iterator.hasNext()) {
            throw new UnsupportedOperationException(String.valueOf(iterator.next()));
        }
        return registry;
    }

    /**
     * rect holds fractions of the width and height. For a 1000x800 bitmap and rect (0.1, 0.2, 0.6,
     * 0.7), the crop starts at (100, 160) and is 500x400, with each value truncated by the int
     * cast. If createBitmap throws, for example for a zero size or a crop beyond the edge, the
     * failure is recorded and the original bitmap is returned unchanged.
     */
    public static Bitmap cropBitmap(Bitmap originBitmap, RectF rect) {
        try {
            int originWidth = originBitmap.getWidth();
            int originHeight = originBitmap.getHeight();
            int startX = (int) (originWidth * rect.left);
            int startY = (int) (originHeight * rect.top);
            int cropWidth = (int) (originWidth * (rect.right - rect.left));
            int cropHeight = (int) (originHeight * (rect.bottom - rect.top));
            originBitmap = Bitmap.createBitmap(originBitmap, startX, startY, cropWidth, cropHeight, null, false);
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        }

        return originBitmap;
    }

    /**
     * 裁剪为正方形图片（从左上角裁剪）
     */
    public static File cropToSquare(File inputFile) {
        try {
            // 解码图片
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the dimensions, so the image's pixels are not allocated
            // just to find the shorter side.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(inputFile.getAbsolutePath(), options);
            // The square side is the shorter dimension: 1200x900 gives 900, and the crop covers
            // (0, 0) to (900, 900).
            int minSize = Math.min(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel and has no alpha, which is enough for a JPEG output.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap originalBitmap = BitmapFactory.decodeFile(inputFile.getAbsolutePath(), options);
            // An unreadable file gives a null bitmap here and the method returns null.
            if (originalBitmap == null) {
                return null;
            }
            Bitmap squareBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, minSize, minSize);

            File cacheDir = new File(MyApplication.instance().getCacheDir(), "path_compress_image");

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            String filename = "cropped_square_" + System.currentTimeMillis() + ".jpg";
            File outputFile = new File(cacheDir, filename);
            File parentDir = outputFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                if (parentDir != null) {
                    parentDir.mkdirs();
                }
            }
            // The square is written at JPEG quality 85; if the write throws, the method returns
            // null before any bitmap is recycled.
            saveJpeg(squareBitmap, outputFile, 85);
            originalBitmap.recycle();
            squareBitmap.recycle();
            return outputFile;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Applies a language passed by the host app under ext_params_key_languageFromApp. A value that
     * is not a String is ignored. The event is recorded whether or not the value is accepted.
     */
    public static void applyLanguageParam(String caller, Map config) {
        String inputLang = null;
        if (null != config && config.containsKey("ext_params_key_languageFromApp")) {
            Object value = config.get("ext_params_key_languageFromApp");
            inputLang = value instanceof String ? (String) value : null;
        }

        if (!TextUtils.isEmpty(inputLang)) {
            boolean acceptConfig = false;

            // Matching is exact and case-sensitive, so "zh-CN" is accepted while "zh", "zh-cn" and
            // "fr" are not.
            if ("en".equals(inputLang) || "in".equals(inputLang) || "ja".equals(inputLang) || "ko".equals(inputLang) || "zh-CN".equals(inputLang) || "zh-HK".equals(inputLang) || "zh-TW".equals(inputLang)) {
                acceptConfig = true;
            }

            RecordService.getInstance().recordEvent(Log.INFO, "zimLan", "status", "init", "caller", caller, "acceptConfig", acceptConfig ? "1" : "0", "value", inputLang);

            if (acceptConfig) {
                // The accepted code is written both to appLanguage and to the session language.
                // The strings map and langResources are not reset here, so text already loaded
                // keeps its earlier language.
                appLanguage = inputLang;
                OssSession.instance().language = inputLang;
            }
        }
    }

    public static void ensureLangFile(Context context, String version, String lang, String docType) {
        // An empty or null version becomes "v000000", which isLangFileCached reads as any cached
        // version, and the same value also ends up in the saved file name.
        String targetVersion = android.text.TextUtils.isEmpty(version) ? "v000000" : version;
        if (isLangFileCached(context, targetVersion, lang, docType) || context == null) {
            return;
        }
        // The URL template gets the lower-cased document type and the language exactly as passed:
        // "Main" and "en" fill it with "main" and "en". An empty template skips the download
        // altogether.
        String urlFormat = ResourceHelper.getString(context, R.string.dtf_lang_url);
        if (!TextUtils.isEmpty(urlFormat)) {
            // For type "Main", language "en" and no version, the target is
            // DTF_Main_EN_v000000.json, the form that extractLangCode and extractVersion parse
            // back.
            String fileName = "DTF_" + docType + "_" + lang.toUpperCase() + "_" + targetVersion + ".json";
            String url = String.format(urlFormat, docType.toLowerCase(), lang);

            File dir = new File(context.getCacheDir() + "/dtf/lang/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File targetFile = new File(dir.getAbsolutePath(), fileName);
            try {
                LangDownloadCallback callback = new LangDownloadCallback(url, context,
                        fileName, targetVersion, targetFile, lang, docType);
                LangDownloader.enqueue(callback);
            } catch (Exception e) {
                FileUtils.delete(targetFile);
                RecordService.getInstance().recordEvent(Log.INFO, "MultiLanException",
                        "DownloadErrMsg", e.getMessage());
                // The failure flag uses the key docType_lang, the same key form refreshLangFiles reads
                // to force a retry.
                LangDownloader.markFailed(docType + "_" + lang, true);
            }

        }
    }

    /**
     * Flattens exactly one level: a nested object's entries are stored under docType_childKey and
     * the parent key is dropped, while other values use docType_key. Example for "Main":
     * {"title":"Hi","home":{"ok":"OK"}} gives Main_title="Hi" and Main_ok="OK". A later key with
     * the same flattened name replaces an earlier one.
     */
    public static void flattenJson(com.alibaba.fastjson.JSONObject json, String docType) {
        Iterator<String> iter = json.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = json.get(key);
            if (value instanceof com.alibaba.fastjson.JSONObject) {
                if (strings != null) {
                    com.alibaba.fastjson.JSONObject child = (com.alibaba.fastjson.JSONObject) value;
                    Iterator<Map.Entry<String, Object>> i = child.getInnerMap().entrySet().iterator();
                    while (i.hasNext()) {
                        Map.Entry<String, Object> entry = i.next();
                        strings.put(docType + "_" + entry.getKey(), entry.getValue());
                    }
                }
            } else {
                strings.put(docType + "_" + key, value);
            }
        }
    }

    /**
     * A missing file, or a read or parse error, gives an empty JSONObject; errors are recorded, so
     * callers need no null check for those cases.
     */
    public static com.alibaba.fastjson.JSONObject readJsonFile(File langFile) {
        try {
            if (langFile.exists()) {
                try (InputStream is = new FileInputStream(langFile)) {
                    String text = DialogUtil.readStream(is);
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(text);
                    return json;
                }
            }
        } catch (Exception e) {
            RecordService.getInstance().recordEvent(Log.INFO,
                    "MultiLanException", "errMsg", RecordService.getStackTraceString(e));
        }
        return new com.alibaba.fastjson.JSONObject();
    }

    /**
     * 生成带随机后缀的文件名
     */
    public static String buildRandomFileName(String prefix, String passToken, String fileType) {
        // Only the last four characters of a random UUID are kept, which are hex digits, giving
        // 65536 possible suffixes. Example shape: prefix "img", token "t1" and type "jpg" give
        // img_t1_ab12.jpg.
        String randomStr = UUID.randomUUID().toString();
        int len = randomStr.length();
        randomStr = randomStr.substring(len - 4);
        return prefix + "_" + passToken + "_" + randomStr + "." + fileType;
    }

    /**
     * Override values go through String.valueOf, so a key mapped to null yields the text "null"
     * rather than reaching lookupString.
     */
    public static String getLocalizedString(Context context, String key, int resId) {
        if (overrideStrings != null && overrideStrings.containsKey(key)) {
            return String.valueOf(overrideStrings.get(key));
        }
        return lookupString(context, key, resId);
    }

    public static String getDocString(Context context, String keyName, int defValueId) {
        // Prefixes the key with DOC_, the form flattenJson gives entries of a document type named
        // DOC.
        String fullKey = "DOC_".concat(keyName);
        return getLocalizedString(context, fullKey, defValueId);
    }

    /**
     * 获取face module的国际化文字
     */
    public static String getFaceString(Context context, String keyName, int defValueId) {
        String fullKey = "FACE_".concat(keyName);
        // overrideStrings is consulted only while the session has no sessionId; once one exists,
        // lookup goes straight to the downloaded files and resources.
        if (OssSession.instance().sessionId == null) {
            return getLocalizedString(context, fullKey, defValueId);
        } else {
            return lookupString(context, fullKey, defValueId);
        }
    }

    /**
     * 对文件进行Md5计算
     * 若读取失败或者文件不存在，则返回空串
     */
    public static String fileMd5(String filePath) {
        // The whole file is read into one array with a single read call; if that call returns
        // fewer bytes than the file length, the result is "". An empty file gives the MD5 of zero
        // bytes.
        FileInputStream stream = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return "";
            }
            int len = (int) file.length();
            byte[] data = new byte[len];
            stream = new FileInputStream(file);
            int length = stream.read(data, 0, len);
            if (length != len) {
                return "";
            } else {
                return md5Hex(data);
            }
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        } finally {
            closeInputQuietly(stream);
        }
        return "";
    }

    /**
     * 获取引导界面的国际化文字
     */
    public static String getGuideString(Activity context, int defValueId, String keyName) {
        String fullKey = "GUIDE_".concat(keyName);
        // Same rule as getFaceString: overrides apply only while sessionId is null, and keys carry
        // the GUIDE_ prefix.
        if (OssSession.instance().sessionId == null) {
            return getLocalizedString(context, fullKey, defValueId);
        } else {
            return lookupString(context, fullKey, defValueId);
        }
    }


    /**
     * 找到某种文档，语言的版本号
     */
    public static String findLangFileVersion(Context context, String currentLang, String docType) {
        // Returns the version of the first file in listFiles order whose language matches; that
        // order is not specified, so with several versions cached any one may be returned.
        // deleteOldLangFiles leaves one version per language.
        if (context == null) {
            return "";
        }
        File dir = new File(context.getCacheDir(), "/dtf/lang/");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String fileName = f.getName();
                String fileLang = extractLangCode(fileName, docType);
                if (currentLang.toUpperCase().equals(fileLang)) {
                    //返回该语言文件的版本号
                    return extractVersion(fileName);
                }
            }
        }
        return "";
    }

    /**
     * 去掉 DTF_{docType}_ 前缀后，取最后一个下划线之前的部分（语言代码）
     * 例如 DTF_Main_EN_v010100.json → EN
     */
    public static String extractLangCode(String fileName, String docType) {
        // Strips "DTF_{docType}_" and keeps what comes before the last underscore: with docType
        // "Main", "DTF_Main_EN_v010100.json" becomes "EN_v010100.json" and then "EN", and
        // "DTF_Main_ZH-CN_v1.json" gives "ZH-CN". A name not containing docType, or with nothing
        // before that underscore, gives "".
        if (fileName.contains(docType)) {
            fileName = fileName.replace("DTF_" + docType + "_", "");
            int lastUnderscore = fileName.lastIndexOf("_");
            if (lastUnderscore > 0) {
                return fileName.substring(0, lastUnderscore);
            }
        }
        return "";
    }

    /**
     * Looks the key up in the downloaded strings first and falls back to an Android resource; it
     * holds the class lock for the whole call, including resource creation.
     */
    public static synchronized String lookupString(Context context, String key, int resId) {
        if (!TextUtils.isEmpty(key)) {
            // The map is built only on the first call. Once it is non-null it is never reloaded
            // here, so files downloaded afterwards are not seen until strings is reset to null. If
            // no file set is usable it stays an empty map. The method holds the class lock, so the
            // map is filled before another caller sees it.
            if (strings == null) {
                strings = new HashMap();
                String currentLang = OssSession.instance().getLanguage();
                boolean filesFound = true;
                List langList = getSupportedLanguages(context);
                // Per document type, the session language is tried and then English. Once a type
                // lacks the session language, currentLang becomes "en" for the remaining types and
                // for the reading loop below. Example: session "ja", where Main has JA and Face
                // only EN, ends with every type read in English.
                for (Object o : langList) {
                    String docType = (String) o;
                    String currentVersion = findLangFileVersion(context, currentLang, docType);
                    if (android.text.TextUtils.isEmpty(currentVersion)) {
                        currentVersion = findLangFileVersion(context, "en", docType);
                        currentLang = "en";
                    }
                    // A type with neither language stops the scan, and the map stays empty, so
                    // every key falls through to resources.
                    if (android.text.TextUtils.isEmpty(currentVersion)) {
                        filesFound = false;
                        break;
                    }
                }

                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                // A null context also leaves the map empty, and it is not rebuilt on later calls.
                if (filesFound && context != null) {
                    for (Object o : getSupportedLanguages(context)) {
                        String docType = (String) o;
                        try {
                            String currentVersion = findLangFileVersion(context, currentLang, docType);
                            // The path is rebuilt from the found version and the final
                            // currentLang; a file that does not exist makes readJsonFile return an
                            // empty object, which adds nothing.
                            File langFile = new File(context.getCacheDir() + "/dtf/lang/", "DTF_" + docType + "_" + currentLang.toUpperCase() + "_" + currentVersion + ".json");
                            json = readJsonFile(langFile);
                            flattenJson(json, docType);
                        } catch (com.alibaba.fastjson.JSONException e) {
                            // 解析失败时跳过该文档
                        }
                    }
                }
            }

            if (strings != null && strings.containsKey(key)) {
                try {
                    Object value = strings.get(key);
                    return value.toString();
                } catch (com.alibaba.fastjson.JSONException e) {
                    //silent exception
                }
            }
        }
        // resId -1 means no resource fallback, so a key missing from the map gives "".
        String def = "";
        if (resId != -1) {
            // The choice is made once: useSystemResources stays true once set, and langResources
            // is not rebuilt once it is non-null.
            if (!useSystemResources && langResources == null) {
                String currentLang = OssSession.instance().getLanguage();
                // Example: session "en" with system "en" uses system resources. Session "zh-CN"
                // with system "zh" differs and builds localized resources.
                if (currentLang == null || currentLang.equals(SystemLocale.getLanguage())) {
                    useSystemResources = true;
                } else {
                    Resources localizedRes = null;
                    String language = OssSession.instance().getLanguage();
                    String country = "";
                    if (context != null) {
                        try {
                            // "zh-CN" splits into language "zh" and country "CN" for the Locale; a
                            // code without a hyphen keeps an empty country.
                            if (language.contains("-")) {
                                String[] lc = language.split("-");
                                language = lc[0];
                                country = lc[1];
                            }
                            RecordService.getInstance().recordEvent(Log.INFO, "zimLan", "status", "create", "lan", language, "region", country);
                            Configuration localizedConfig = new Configuration(context.getResources().getConfiguration());
                            Locale langLocale = new Locale(language, country);
                            localizedConfig.setLocale(langLocale);
                            // A configuration context resolves resources for the given locale
                            // without changing the app's own configuration.
                            Context localizedContext = context.createConfigurationContext(localizedConfig);
                            localizedRes = localizedContext.getResources();
                        } catch (Throwable t) {
                            //silent error
                        }
                    }
                    // If creation threw or context was null, this stays null and
                    // useSystemResources stays false, so this call returns "" and the next call
                    // tries again.
                    langResources = localizedRes;
                }
            }

            if (useSystemResources) {
                // The string is resolved through ResourceHelper with the given context instead of
                // the localized Resources.
                def = ResourceHelper.getString(context, resId);
            } else if (langResources != null) {
                def = langResources.getString(resId);
            }
        }
        return def;
    }

    /**
     * Abstract hook with no caller in this class; each subclass decides what applying the typeface
     * and flag means.
     */
    public abstract void setTypeface(Typeface typeface, boolean enabled);

    /**
     * Abstract hook with no caller in this class, taking a style resource id.
     */
    public abstract void setStyleRes(int resId);
}
