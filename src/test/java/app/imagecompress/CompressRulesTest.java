/*
 * Checks three compression rules through their public entry points: the kilobyte limit in
 * ImageFiles.needsCompress, the output size ImageCompressor picks for a source, and the Exif turn
 * it applies to the pixels. Sources come from ImageCompressJobsTest.jpeg, whose red top-left
 * quarter makes any turn show up in single pixels.
 */
package app.imagecompress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/** The rules compression rests on: the size threshold, the sample-size table and the Exif turns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressRulesTest {

    /**
     * Writes the result to a fresh temp file and decodes that file, so each check sees the bytes
     * actually written.
     */
    private static Bitmap compressed(File source) throws Exception {
        File out = File.createTempFile("rule", ".jpg");
        new ImageCompressor(new ImageFile(source), out).compressToFile();
        return ImageCompressJobsTest.decode(out);
    }

    @Test
    public void thresholdIsInclusiveKilobytes() throws Exception {
        File f = ImageCompressJobsTest.jpeg("pad.jpg", 64, 64, 0, 0, false);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // Exactly 102400 bytes must not need compression under a limit of 100, so the limit is
            // inclusive; the single byte appended next makes it one past and flips the answer.
            raf.setLength(100 * 1024);
        }
        assertFalse(ImageFiles.needsCompress(100, f.getPath()));
        try (FileOutputStream out = new FileOutputStream(f, true)) {
            out.write(0);
        }
        assertTrue(ImageFiles.needsCompress(100, f.getPath()));
        // A path that does not exist is expected to report true only under a limit of 0, not under
        // 1.
        assertTrue(ImageFiles.needsCompress(0, "/nowhere/x.jpg"));
        assertFalse(ImageFiles.needsCompress(1, "/nowhere/x.jpg"));
    }

    /**
     * Traced: 2600x1400 has ratio about 0.54, inside the band, so 2600/1280 gives a sample of 2
     * and width 1300; for 6000x1000, ceil(1000/1280) = 1 keeps the height at 1000.
     */
    @Test
    public void sampleSizeFollowsTheTable() throws Exception {
        // Under 1664 on the long side: kept; odd sides round up to even first, so 1663 is sampled.
        assertEquals(1600, compressed(ImageCompressJobsTest.jpeg("s1.jpg", 1600, 1200, 0, 0, false)).getWidth());
        assertEquals(832, compressed(ImageCompressJobsTest.jpeg("s2.jpg", 1663, 1000, 0, 0, false)).getWidth());
        // Ratio between 0.5 and 0.5625: long side / 1280.
        assertEquals(1300, compressed(ImageCompressJobsTest.jpeg("s3.jpg", 2600, 1400, 0, 0, false)).getWidth());
        // Long strips: ceil(short side / 1280).
        assertEquals(1000, compressed(ImageCompressJobsTest.jpeg("s4.jpg", 6000, 1000, 0, 0, false)).getHeight());
    }

    @Test
    public void exifOrientationTurnsTheImageInEitherByteOrder() throws Exception {
        // Orientation 3 is a half turn: the width stays 200 and the red quarter moves from
        // top-left to bottom-right.
        Bitmap half = compressed(ImageCompressJobsTest.jpeg("o3.jpg", 200, 100, 0, 3, true));
        assertEquals(200, half.getWidth());
        assertTrue(Color.red(half.getPixel(190, 90)) > 150);
        // Orientation 8 turns a quarter counter-clockwise: 200x100 becomes 100 wide and the red
        // corner lands bottom-left.
        Bitmap left = compressed(ImageCompressJobsTest.jpeg("o8.jpg", 200, 100, 0, 8, true));
        assertEquals(100, left.getWidth());
        assertTrue(Color.red(left.getPixel(10, 190)) > 150);
        Bitmap mirrored = compressed(ImageCompressJobsTest.jpeg("o2.jpg", 200, 100, 0, 2, false));
        assertTrue(Color.red(mirrored.getPixel(10, 10)) > 150);
    }
}
