/*
 * Builds test JPEGs and drives the app's image jobs: LangResources.compressImage under a kilobyte
 * limit, cropToSquare followed by compressImageToSize for the share thumbnail, and several
 * compressImage calls merged by MultiCompressCallback. jpeg writes deterministic files into a
 * picked folder of the cache directory, optionally with an Exif orientation block, and compress
 * waits for the asynchronous listener and checks it fires once. Results are decoded back to
 * bitmaps so their size and corner colour can be asserted.
 */
package app.imagecompress;

import static testing.MainLoop.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.i18n.LangResources;
import app.listeners.ActionCallback;
import app.util.MultiCompressCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The image jobs: compress below a size, the square share thumbnail, several files in input order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressJobsTest {

    /** A noisy JPEG, red in its top-left quarter and blue elsewhere, with an Exif orientation (0: none). */
    static File jpeg(String name, int w, int h, int noise, int orientation, boolean littleEndian) throws Exception {
        int[] px = new int[w * h];
        // The seed depends only on the size, so the same dimensions always give the same noise and
        // the same file length.
        Random r = new Random(w * 31 + h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int n = noise == 0 ? 0 : r.nextInt(noise);
                px[y * w + x] = x < w / 2 && y < h / 2 ? Color.rgb(230 - n, n, n) : Color.rgb(n, n, 230 - n);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        byte[] b = out.toByteArray();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(file)) {
            // The two leading bytes of the encoded JPEG are written first, then the Exif block if
            // an orientation was asked for, then the rest, so the block sits right after the JPEG
            // start marker.
            f.write(b, 0, 2);
            if (orientation != 0) {
                f.write(littleEndian
                        ? new byte[]{-1, -31, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'I', 'I', 42, 0, 8, 0, 0, 0,
                                1, 0, 0x12, 1, 3, 0, 1, 0, 0, 0, (byte) orientation, 0, 0, 0, 0, 0, 0, 0}
                        : new byte[]{-1, -31, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                                0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0});
            }
            f.write(b, 2, b.length - 2);
        }
        return file;
    }

    static Bitmap decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }


    /** Runs compressImage and returns what its listener got, checking it is called exactly once. */
    static File compress(int kb, File file) throws InterruptedException {
        // Every delivery is collected, so a second call of the listener would show up in the size
        // check.
        List<Object> got = new ArrayList<>();
        LangResources.compressImage(kb, file, (Function1<Object, Unit>) f -> { got.add(f); return Unit.INSTANCE; });
        await(() -> !got.isEmpty());
        // Idling the main looper after the first result lets any late extra delivery run before
        // the count is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        return (File) got.get(0);
    }

    @Test
    public void compressImageShrinksAndTurnsUprightOrHandsBackSmallOrMissing() throws Exception {
        File big = jpeg("big.jpg", 2000, 1500, 60, 6, false);
        File out = compress(100, big);
        // Every stream the compressor opened on the source is closed again.
        List<String> open = new ArrayList<>();
        // On Linux each entry of /proc/self/fd is a link to the file a descriptor has open; a
        // descriptor can close between listing and reading, hence the ignored IOException.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    open.add(Files.readSymbolicLink(fd).toString());
                } catch (IOException closedMeanwhile) {
                }
            }
        }
        assertFalse(open.contains(big.getCanonicalPath()));
        // The output is expected in path_compress_image, beside the picked folder, both directly
        // under the cache directory.
        assertEquals(new File(big.getParentFile().getParentFile(), "path_compress_image"), out.getParentFile());
        assertTrue(out.length() < big.length());
        Bitmap upright = decode(out);
        // 2000x1500 is sampled by 2, then turned a quarter clockwise: the red corner goes top-right.
        assertEquals(750, upright.getWidth());
        assertEquals(1000, upright.getHeight());
        int corner = upright.getPixel(740, 10);
        assertTrue(Color.red(corner) > 150 && Color.blue(corner) < 100);

        File small = jpeg("small.jpg", 100, 100, 0, 6, false);
        // A 100x100 source is under the limit and comes back as the very same File object; a
        // missing source yields null.
        assertSame(small, compress(100, small));
        assertNull(compress(100, new File(small.getParentFile(), "missing.jpg")));
    }

    @Test
    public void shareThumbnailIsSquareAndCapped() throws Exception {
        File photo = jpeg("photo.jpg", 1600, 1200, 24, 0, false);
        // Cropping 1600x1200 keeps the short side, giving 1200x1200, and the noise keeps the file
        // above 110 KiB so the next step has to shrink it.
        File cropped = LangResources.cropToSquare(photo);
        assertTrue(cropped.length() > 110 * 1024);
        // The thumbnail gets to 110 KiB or less while staying 1200 square, so the size is reached
        // without scaling down.
        File thumb = LangResources.compressImageToSize(cropped);
        assertTrue(thumb.length() <= 110 * 1024);
        Bitmap square = decode(thumb);
        assertEquals(1200, square.getWidth());
        assertEquals(1200, square.getHeight());
    }

    @Test
    public void severalFilesComeBackInInputOrder() throws Exception {
        // The three inputs cover three outcomes: a large file that gets compressed, a missing one,
        // and a small one kept as it is.
        File[] files = {jpeg("a.jpg", 2000, 1500, 60, 0, false), new File("/nowhere/b.jpg"), jpeg("c.jpg", 80, 60, 0, 0, false)};
        ArrayList<Object> results = new ArrayList<>();
        // One null slot per input; each MultiCompressCallback receives its own index i, and the
        // delivered Uris are checked in input order.
        for (File f : files) results.add(null);
        // Shared by all three callbacks; the whole list is expected to be delivered once, after
        // all three have reported.
        AtomicInteger counter = new AtomicInteger();
        List<List<?>> delivered = new ArrayList<>();
        ActionCallback toUris = new ActionCallback(0, (Function1<Object, Unit>) l -> { delivered.add((List<?>) l); return Unit.INSTANCE; });
        for (int i = 0; i < files.length; i++) {
            LangResources.compressImage(100, files[i], new MultiCompressCallback(results, i, counter, files.length, toUris));
        }
        await(() -> !delivered.isEmpty());
        assertEquals(1, delivered.size());
        List<?> uris = delivered.get(0);
        assertEquals(3, uris.size());
        // The compressed file is reported by a Uri whose path starts with /compress/compress_, the
        // missing one as null, and the small one by its own picked path.
        assertTrue(((Uri) uris.get(0)).getPath().startsWith("/compress/compress_"));
        assertNull(uris.get(1));
        assertEquals("/picked/c.jpg", ((Uri) uris.get(2)).getPath());
    }
}
