/*
 * Drives WebActivity's file chooser end to end: a local content provider serves files from DCIM,
 * and the test writes two large JPEGs, one small JPEG and a video into that folder. It opens the
 * chooser, passes the permission screen, hands a pick to the selector's result listener, then
 * waits for the page's callback. The answer must put the video's unchanged URI first, shrink the
 * two large stills and pass the small one on at its original size. A second round, with permission
 * already held, checks that cancelling answers an empty array; the received field links the
 * callback to the assertions.
 */
package com.lantelio.app.b.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lantelio.app.b.utils.permission.fragment.PermissionRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import androidx.core.content.FileProvider;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.listeners.PictureSelectActivity;

/** A page's file input gets the picked files as content URIs, stills over 100 KB compressed, smaller ones as they are; cancel gives none. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageFileInputTest {
    /**
     * Set by the page's ValueCallback and null until the chooser answers; the polling loop relies
     * on that, and the field is reset before the second round.
     */
    Uri[] received;

    /** The gallery's provider: serves files of DCIM on external storage and, like MediaStore, gives their paths as _data. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The type comes from the extension alone: a path ending in .mp4 is video/mp4, and
         * anything else, d.jpg included, is image/jpeg.
         */
        @Override public String getType(Uri uri) { return uri.getPath().endsWith(".mp4") ? "video/mp4" : "image/jpeg"; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(dcim(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Every query returns exactly one row with a single _data column, whatever projection,
         * selection or order is passed.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{new File(dcim(), u.getLastPathSegment()).getPath()});
            return cursor;
        }
        /**
         * Writes do nothing: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedFilesReachThePage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // FileProvider keeps its roots in a static cache that outlives a test's data directory
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Registers Gallery under gallery.test, the authority the picked URIs use further down.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        File gallery = dcim();
        gallery.mkdirs();
        // One 1600x1200 pattern is reused for every still; each pixel is opaque, with colour
        // (column XOR row) times 0x010203, so i = 3 gives column 3, row 0 and colour 0x030609.
        int[] pixels = new int[1600 * 1200];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | ((i % 1600) ^ (i / 1600)) * 0x010203;
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(gallery, name))) {
                Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Checks the precondition the compression assertions depend on: each large file must
            // be over 100 KB.
            assertTrue(new File(gallery, name).length() > 100 * 1024);
        }
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "d.jpg"))) {
            // A 160x120 bitmap reads only the first 19200 entries of the array; the size equality
            // at the end needs this d.jpg to stay under the threshold.
            Bitmap.createBitmap(pixels, 160, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "c.mp4"))) {
            // The video is 4096 zero bytes; only its URI is checked later, never its content.
            out.write(new byte[4096]);
        }
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", "https://pages.test/upload")).setup().get();
        WebView webView = activity.binding.webView;
        // The shadow returns the client that WebActivity installed, so onShowFileChooser runs the
        // activity's own chooser code.
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Plays the page's part by storing whatever array the activity delivers.
        ValueCallback<Uri[]> page = value -> received = value;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores a second open within 600 ms of boot

        // Storage not granted yet: the permission screen comes first
        assertTrue(chrome.onShowFileChooser(webView, page, params(WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)));
        // The chooser returned true but started the permission activity, not the picker.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        // Permissions are granted before the permission activity is built, so after one idle it
        // has already finished.
        shadowOf(app).grantPermissions(PictureSelectActivity.storagePermissions);
        PermissionRequestActivity asking = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asking.isFinishing());
        // The selector library keeps its result listener in a singleton config; the chooser
        // registered it there, so the test reads it back to act as the user's pick.
        OnResultCallbackListener<LocalMedia> picker = SelectorProviders.getInstance().getSelectorConfig().onResultCallListener;

        ArrayList<LocalMedia> picked = new ArrayList<>();
        // The video sits second among stills in the pick, yet must come back first.
        for (String name : new String[]{"a.jpg", "c.mp4", "b.jpg", "d.jpg"}) {
            picked.add(LocalMedia.generateLocalMedia("content://gallery.test/media/" + name, name.endsWith(".mp4") ? "video/mp4" : "image/jpeg"));
        }
        picker.onResult(picked);
        // Compression finishes off the main thread, so the test polls up to 300 rounds of 50 ms,
        // about 15 s, and drains the main looper each round so posted results reach the callback.
        for (int i = 0; i < 300 && received == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(received);
        assertEquals(4, received.length);
        assertEquals("content://gallery.test/media/c.mp4", received[0].toString());
        // Indices 1 and 2 hold a.jpg and b.jpg after compression: they are served through the
        // app's FileProvider and are smaller than the original a.jpg.
        for (int i = 1; i < 3; i++) {
            assertEquals("com.lantelio.app.b.fileprovider", received[i].getAuthority());
            long size = app.getContentResolver().openFileDescriptor(received[i], "r").getStatSize();
            assertTrue("compressed size " + size, size < new File(gallery, "a.jpg").length());
        }
        // The small photo is handed on as it is
        assertEquals("com.lantelio.app.b.fileprovider", received[3].getAuthority());
        // An equal byte count shows that d.jpg was handed on without being recompressed.
        assertEquals(new File(gallery, "d.jpg").length(), app.getContentResolver().openFileDescriptor(received[3], "r").getStatSize());
        // The activity's pending callback is null once the answer has been delivered.
        assertNull(activity.filePathCallback);

        // Permission now held: the picker opens at once; cancelling answers an empty array
        received = null;
        // Waits past the 600 ms window noted above, so the second open is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(chrome.onShowFileChooser(webView, page, params(WebChromeClient.FileChooserParams.MODE_OPEN)));
        // No polling follows, so cancelling must reach the callback synchronously.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onCancel();
        assertEquals(0, received.length);
    }

    /**
     * Shared by Gallery and the test, so both resolve the same DCIM folder on Robolectric's
     * external storage.
     */
    static File dcim() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM");
    }

    private static WebChromeClient.FileChooserParams params(int mode) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return mode; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }
}
