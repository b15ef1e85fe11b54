/*
 * Compresses one image into a JPEG file. The constructor decodes only the image bounds, which
 * gives the width and height without loading pixels. compressToFile picks a sample size from the
 * aspect ratio and the long side, then decodes a reduced bitmap. For JPEG sources it reads the
 * Exif orientation and rotates the bitmap to match. It then encodes the result at quality 60 in
 * memory and writes the bytes to outputFile.
 */
package app.imagecompress;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.util.SparseArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;


/**
 * The fields hold the source ImageFile and the output File.
 */
public final class ImageCompressor {
    public final File outputFile;
    public final ImageFile source;
    public int height;
    public int width;

    public ImageCompressor(ImageFile source, File outputFile) throws IOException {
        this.outputFile = outputFile;
        this.source = source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        try (FileInputStream stream = new FileInputStream(source.file)) {
            BitmapFactory.decodeStream(stream, null, options);
        }
        this.width = options.outWidth;
        this.height = options.outHeight;
    }

    public File compressToFile() throws IOException {
        int degrees = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Odd dimensions are rounded up to even before the ratio and long side are computed, so
        // 3001 becomes 3002.
        this.width = this.width % 2 == 1 ? this.width + 1 : this.width;
        this.height = this.height % 2 == 1 ? this.height + 1 : this.height;
        int longSide = Math.max(this.width, this.height);
        int shortSide = Math.min(this.width, this.height);
        // Example: 3000x4000 gives a long side of 4000 and a ratio of 0.75, so the first branch
        // applies, and 4000 < 4990 picks a sample size of 2.
        float ratio = (float) shortSide / longSide;
        int sampleSize;
        if (ratio <= 1.0F && ratio > 0.5625F) {
            if (longSide < 1664) {
                sampleSize = 1;
            } else if (longSide < 4990) {
                sampleSize = 2;
            } else if (longSide > 4990 && longSide < 10240) {
                sampleSize = 4;
            } else {
                sampleSize = longSide / 1280;
                if (sampleSize == 0) {
                    sampleSize = 1;
                }
            }
        } else if (ratio <= 0.5625F && ratio > 0.5F) {
            sampleSize = longSide / 1280;
            if (sampleSize == 0) {
                sampleSize = 1;
            }
        } else {
            // Elongated images land here: 2000x8000 gives a ratio of 0.25, 1280/0.25 = 5120, and
            // ceil(8000/5120) = 2.
            sampleSize = (int) Math.ceil(longSide / (1280.0 / ratio));
        }
        options.inSampleSize = sampleSize;

        File sourceFile = this.source.file;
        Bitmap bitmap;
        try (FileInputStream input = new FileInputStream(sourceFile)) {
            bitmap = BitmapFactory.decodeStream(input, null, options);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ImageFiles imageFiles = ImageFiles.SINGLE;
        // The whole file is read just to compare its first three bytes with jpegHeader. A failed
        // read yields an empty array, so the source is then treated as non-JPEG and is neither
        // parsed nor rotated.
        byte[] header = ImageFiles.readAllBytes(new FileInputStream(sourceFile));
        boolean isJpeg;
        if (header != null && header.length >= 3) {
            byte[] magic = new byte[]{header[0], header[1], header[2]};
            isJpeg = Arrays.equals(imageFiles.jpegHeader, magic);
        } else {
            isJpeg = false;
        }

        if (isJpeg) {
            // The file is read again in full for marker parsing. degrees stays 0 whenever the
            // walk, the TIFF checks or the tag search fails.
            byte[] jpeg = ImageFiles.readAllBytes(new FileInputStream(sourceFile));
            if (jpeg != null) {
                // Walks the JPEG markers to the Exif block and reads its orientation tag.
                int offset = 0;
                while (true) {
                    int length;
                    if (offset + 3 < jpeg.length) {
                        int next = offset + 1;
                        // A byte other than 0xff where a marker should start ends the walk with
                        // length 0, and so does running within 3 bytes of the end. Both cases
                        // reach the not-found log.
                        if ((jpeg[offset] & 0xff) == 255) {
                            int marker = jpeg[next] & 0xff;
                            if (marker == 255) {
                                offset = next;
                                continue;
                            }
                            next = offset + 2;
                            // Markers 216 and 1 carry no length field, so only their two bytes are
                            // skipped. Markers 217 and 218 stop the walk.
                            if (marker == 216 || marker == 1) {
                                offset = next;
                                continue;
                            }
                            if (marker != 217 && marker != 218) {
                                // The big-endian length counts its own two bytes, so next (the
                                // marker position plus 2 plus length) points at the following
                                // marker.
                                length = ImageFiles.readInt(jpeg, next, 2, false);
                                if (length < 2) {
                                    Log.e("Luban", "Invalid length");
                                    break;
                                }
                                next += length;
                                if (next > jpeg.length) {
                                    Log.e("Luban", "Invalid length");
                                    break;
                                }
                                // APP1 segment starting with "Exif" followed by two zero bytes
                                if (marker != 225 || length < 8 || ImageFiles.readInt(jpeg, offset + 4, 4, false) != 1165519206
                                        || ImageFiles.readInt(jpeg, offset + 8, 2, false) != 0) {
                                    offset = next;
                                    continue;
                                }
                                // offset moves past the marker, the length field and the six Exif
                                // bytes (2+2+6 = 10) to reach the TIFF header. length drops by
                                // those six bytes plus the two length bytes, leaving the TIFF data
                                // size.
                                offset += 10;
                                length -= 8;
                            } else {
                                length = 0;
                                offset = next;
                            }
                        } else {
                            length = 0;
                            offset = next;
                        }
                    } else {
                        length = 0;
                    }
                    exif: {
                        if (length > 8) {
                            // "II*\0" marks little-endian, "MM\0*" big-endian TIFF data
                            int byteOrder = ImageFiles.readInt(jpeg, offset, 4, false);
                            if (byteOrder != 1229531648 && byteOrder != 1296891946) {
                                Log.e("Luban", "Invalid byte order");
                                // This unlabeled break leaves the outer while loop, not the exif
                                // block, so no not-found message follows.
                                break;
                            }
                            boolean littleEndian;
                            if (byteOrder == 1229531648) {
                                littleEndian = true;
                            } else {
                                littleEndian = false;
                            }
                            // The first IFD offset is relative to the TIFF header. Adding 2 skips
                            // its entry count, so entry points at the first 12-byte entry. The
                            // range check rejects offsets inside the 8-byte header or past the
                            // segment.
                            int tiffOffset = ImageFiles.readInt(jpeg, offset + 4, 4, littleEndian) + 2;
                            if (tiffOffset >= 10 && tiffOffset <= length) {
                                int entry = offset + tiffOffset;
                                int remaining = length - tiffOffset;
                                int entryCount = ImageFiles.readInt(jpeg, entry - 2, 2, littleEndian);
                                while (true) {
                                    int nextCount = entryCount - 1;
                                    if (entryCount <= 0 || remaining < 12) {
                                        break exif;
                                    }
                                    // tag 274 is the orientation tag
                                    if (ImageFiles.readInt(jpeg, entry, 2, littleEndian) == 274) {
                                        // The value sits 8 bytes into the 12-byte entry. For
                                        // example, orientation 6 sets degrees to 90. Orientation 1
                                        // leaves 0, and any value other than 1, 3, 6 and 8 is
                                        // logged and also leaves 0.
                                        int orientation = ImageFiles.readInt(jpeg, entry + 8, 2, littleEndian);
                                        if (orientation != 1) {
                                            if (orientation != 3) {
                                                if (orientation != 6) {
                                                    if (orientation != 8) {
                                                        Log.e("Luban", "Unsupported orientation");
                                                    } else {
                                                        degrees = 270;
                                                    }
                                                } else {
                                                    degrees = 90;
                                                }
                                            } else {
                                                degrees = 180;
                                            }
                                        }
                                        // Leaves the entry loop, and the break after that loop
                                        // then ends the outer loop, which skips the not-found log.
                                        break;
                                    }
                                    entry += 12;
                                    remaining -= 12;
                                    entryCount = nextCount;
                                }
                                break;
                            }
                            Log.e("Luban", "Invalid offset");
                            break;
                        }
                    }
                    Log.e("Luban", "Orientation not found");
                    break;
                }
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Only JPEG sources pass through the rotation matrix; other formats are encoded as
            // decoded.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        // The output is always JPEG at quality 60, whatever the source format. The bitmap is
        // recycled once its bytes are in the memory stream, before they are written to outputFile.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        bitmap.recycle();
        try (FileOutputStream fileStream = new FileOutputStream(outputFile)) {
            fileStream.write(stream.toByteArray());
            fileStream.flush();
        }
        stream.close();
        return outputFile;
    }
}
