/*
 * A single-instance enum that holds the JPEG signature, plus static helpers the compressor uses: a
 * size threshold check, an integer reader over byte arrays in either byte order, and a
 * whole-stream reader.
 */
package app.imagecompress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public enum ImageFiles {
    SINGLE;

    // Leading bytes of a JPEG file.
    public final byte[] jpegHeader;

    ImageFiles() {
        this.jpegHeader = new byte[]{(byte) 255, (byte) 216, (byte) 255};
    }

    static {
        ArrayList formats = new ArrayList();
        formats.add(".jpg");
        formats.add(".jpeg");
        formats.add(".png");
        formats.add(".webp");
        formats.add(".gif");
    }

    // The size limit is given in kilobytes.
    public static boolean needsCompress(int leastCompressSize, String filePath) {
        // A limit of 0 or less means every path needs compression, even a missing file. Otherwise,
        // a missing file never does.
        if (leastCompressSize > 0) {
            File source = new File(filePath);
            if (!source.exists()) {
                return false;
            }

            // Kilobytes become bytes by a 10-bit shift, so a limit of 100 means 102400 bytes, and
            // a file of exactly that size is left alone.
            if (source.length() <= (leastCompressSize << 10)) {
                return false;
            }
        }

        return true;
    }

    public static int readInt(byte[] bytes, int offset, int length, boolean littleEndian) {
        int result = 0;
        int index = offset;
        int count = length;
        int step = 1;
        if (littleEndian) {
            // Little-endian reads start at the last byte and walk back. For example, {0x12, 0x34}
            // reads as 0x1234 big-endian but as 0x3412 little-endian.
            index = offset + length - 1;
            count = length;
            step = -1;
        }

        for (; count > 0; --count) {
            result = result << 8 | bytes[index] & 255;
            index += step;
        }

        return result;
    }

    // Reads the whole stream and closes it; an empty array is returned if reading fails.
    public static byte[] readAllBytes(FileInputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];

        byte[] result;
        try {
            while(true) {
                int read = input.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }

                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            // The finally block still closes both streams before this empty array is returned.
            result = new byte[0];
            return result;
        } finally {
            try {
                input.close();
                output.close();
            } catch (IOException ignored) {
            }

        }

        result = output.toByteArray();
        return result;
    }
}
