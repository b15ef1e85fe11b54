// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import session.OssSession;

/** Verification kit stand-in: decodes a configured image, Base64 first, else the file path; null if neither gives one. */
public class ImageLoader {
    public static Bitmap decodeBitmap(String base64, String path) {
        try {
            if (!TextUtils.isEmpty(base64)) {
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) return bitmap;
            }
        } catch (IllegalArgumentException ignored) {
        }
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    public static Drawable decodeDrawable(int resId, String base64, String path) {
        Bitmap bitmap = decodeBitmap(base64, path);
        Context context = OssSession.getInstance().getAppContext();
        return bitmap == null ? null : new BitmapDrawable(context != null ? context.getResources() : null, bitmap);
    }
}
