/*
 * Shares a WeChat mini-program card in three chained steps, each a new instance of this class
 * passed on as the completion callback of an image operation. Step 1 takes the file handed on by
 * the first compression and passes it to an ImageCompressTask on the background executor. Step 2
 * shrinks the file further only when it exceeds 110 KB, and step 0 decodes the result, builds the
 * message and sends it. A missing file at any step passes null onward, so the card falls back to
 * the bundled thumbnail. Step 0 also dismisses the bridge's loading dialog.
 */
package app.webbridge;

import app.i18n.LangResources;
import app.listeners.ActionCallback;
import app.util.AppUtils;
import app.util.BackgroundExecutor;
import app.util.BitmapUtils;
import app.util.CustomerServiceHelper;
import app.util.ImageCompressTask;
import app.util.ToastUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import kotlin.Unit;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

// Chained steps of sharing a WeChat mini program: steps 1 and 2 prepare the thumbnail, step 0 sends the message
public final class MiniProgramShareTask implements Function1 {

    /**
     * These share fields are copied unchanged into every following step.
     */
    public final String title, description, userName, path;
    public final int step;
    public final int programType;
    public final JsBridge bridge;

    public MiniProgramShareTask(String title, String description, String userName, String path, int programType, JsBridge bridge, int step) {
        this.step = step;
        this.title = title; this.description = description;
        this.userName = userName; this.path = path;
        this.programType = programType; this.bridge = bridge;
    }

    @Override
    public final Object invoke(Object value) {
        File file = (File) value;
        switch (step) {
        case 0: {
            String shareTitle = title;
            // These values come from JSONObject.optString, which yields an empty string rather
            // than null, so the checks pass.
            Intrinsics.checkNotNull(shareTitle);
            String shareDescription = description;
            Intrinsics.checkNotNull(shareDescription);
            String shareUserName = userName;
            Intrinsics.checkNotNull(shareUserName);
            String sharePath = path;
            Intrinsics.checkNotNull(sharePath);

            Bitmap imageBitmap = null;
            if (file != null && file.exists()) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // RGB_565 uses two bytes per pixel, half of the default ARGB_8888, and drops
                    // alpha.
                    bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmapOptions.inJustDecodeBounds = false;
                    imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
                } catch (Exception e) {
                    imageBitmap = null;
                }
            }
            String miniProgramUrl = "https://www.shareapp.example/";
            IWXAPI wxApi = CustomerServiceHelper.wxApi;
            if (!wxApi.isWXAppInstalled()) {
                // Toasts must be shown from the main thread, so off it the message is posted
                // through the app's main handler, which must already be initialised.
                if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    Handler mainHandler = MyApplication.mainHandler;
                    if (mainHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                        throw null;
                    }

                    ToastUtils.postToast("请先安装微信", Toast.LENGTH_SHORT, mainHandler);
                } else {
                    ToastUtils.showToast(Toast.LENGTH_SHORT, "请先安装微信");
                }
            } else {
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                miniProgramObject.webpageUrl = miniProgramUrl;
                miniProgramObject.miniprogramType = programType;
                miniProgramObject.userName = shareUserName;
                miniProgramObject.path = sharePath;
                WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
                mediaMessage.title = shareTitle;
                mediaMessage.description = shareDescription;
                Bitmap thumbBitmap = imageBitmap;
                if (imageBitmap == null) {
                    // When no thumbnail could be decoded, the bundled mini-program image is used
                    // instead.
                    thumbBitmap = BitmapFactory.decodeResource(MyApplication.instance().getResources(), R.mipmap.ic_mini_program_thumb);
                }
                Intrinsics.checkNotNull(thumbBitmap);
                mediaMessage.thumbData = BitmapUtils.compressToJpegBytes(thumbBitmap);
                SendMessageToWX.Req sendRequest = new SendMessageToWX.Req();
                // The transaction tag joins the current time in milliseconds with a fixed suffix.
                sendRequest.transaction = System.currentTimeMillis() + "-miniProgram";
                sendRequest.message = mediaMessage;
                // WXSceneSession sends the card to a chat rather than to Moments.
                sendRequest.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(sendRequest);
            }
            bridge.dialog.dismiss();
            return Unit.INSTANCE;
        }
        case 1: {
            MiniProgramShareTask nextTask = new MiniProgramShareTask(title, description, userName, path, programType, bridge, 2);

            boolean isThumbExists = file != null && file.exists();
            if (isThumbExists) {
                BackgroundExecutor.execute(new ImageCompressTask(0, file, nextTask));
            } else {
                // With no file, step 2 runs directly on the current thread and receives null.
                nextTask.invoke(null);
            }

            return Unit.INSTANCE;
        }
        default: {
            MiniProgramShareTask nextTask = new MiniProgramShareTask(title, description, userName, path, programType, bridge, 0);

            boolean thumbExists = file != null && file.exists();
            // This is the size limit, in KB, for the thumbnail handed to step 0.
            int maxSize = 110;
            if (thumbExists) {
                long sizeKb = 0;
                long length = 0;

                if (file.exists()) {
                    length = file.length();
                    // Integer division rounds down, so a 113663-byte file counts as 110 KB and
                    // skips compression, while 113664 bytes counts as 111 and is compressed.
                    sizeKb = length / 1024;
                }

                if (sizeKb <= maxSize) {
                    nextTask.invoke(file);
                    // Step 0 runs before this log line, on whatever thread delivered the current
                    // step.
                    AppUtils.logMessage("ImageCompressUtils", "compressToSizeKB: 小于压缩大小 " + file.getAbsolutePath());
                } else {
                    ActionCallback compressCallback = new ActionCallback(4, nextTask);
                    LangResources.compressImage(maxSize, file, compressCallback);
                }
            } else {
                nextTask.invoke(null);
            }

            return Unit.INSTANCE;
        }
        }
    }

}
