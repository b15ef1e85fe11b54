package app.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

    /**
     * 将 Bitmap 压缩为 JPEG 格式的字节数组。
     * <p>
     * 此方法使用 JPEG 压缩格式对输入的 Bitmap 进行压缩，压缩质量为 85。
     *
     * @param bitmap 要压缩的 Bitmap 对象。
     * @return 压缩后的字节数组。如果压缩失败，则返回空字节数组。
     */
    public static byte[] compressToJpegBytes(Bitmap bitmap) {

        try {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality is 85 out of 100; a false return yields an empty array, not an exception.
            boolean compressed = bitmap.compress(format, 85, byteArrayOutputStream);
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still works
            // afterwards.
            byteArrayOutputStream.close();
            if (compressed) {
                return byteArrayOutputStream.toByteArray();
            }
            return new byte[0];
        } catch (Throwable th) {
            // Any failure, including a null bitmap, propagates as thrown, without wrapping.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
