/*
 * Handles three share buttons as click listeners that hold no view or activity, chosen by the
 * action code. Action 0 toasts and copies the page link to the clipboard. Action 1 shares the same
 * page as a WeChat webpage card to a chat. Any other value closes the top activity from
 * ActivityStack. Toasts are shown directly on the main thread and otherwise posted through
 * MyApplication.mainHandler, which must be initialized.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.lantelio.app.b.MyApplication;
import com.lantelio.app.b.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.jvm.internal.Intrinsics;
import app.util.ToastUtils;
import app.util.ActivityStack;
import app.util.AppUtils;
import app.util.BitmapUtils;
import app.util.CustomerServiceHelper;

public final class ShareActionListener implements View.OnClickListener {
    public final int action;

    public ShareActionListener(int action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    Handler handler = MyApplication.mainHandler;
                    if (handler != null) {
                        ToastUtils.postToast("已复制链接到剪贴板", Toast.LENGTH_SHORT, handler);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                        throw null;
                    }
                } else {
                    ToastUtils.showToast(Toast.LENGTH_SHORT, "已复制链接到剪贴板");
                }
                // The page link that the WeChat share in case 1 sends.
                AppUtils.copyToClipboard("https://www.baidu.com/");
                return;
            case 1:
                IWXAPI wxApi = CustomerServiceHelper.wxApi;
                // If WeChat is not installed, the share stops with a toast and no request is sent.
                if (!wxApi.isWXAppInstalled()) {
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        ToastUtils.showToast(Toast.LENGTH_SHORT, "请先安装微信");
                        return;
                    }
                    Handler handler2 = MyApplication.mainHandler;
                    if (handler2 != null) {
                        ToastUtils.postToast("请先安装微信", Toast.LENGTH_SHORT, handler2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                        throw null;
                    }
                }
                // Share a webpage card to a WeChat chat
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "https://www.baidu.com/";
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = "标题";
                message.description = "网页描述";
                // The launcher icon becomes the card thumbnail. decodeResource can return null,
                // and checkNotNull turns that into an exception before the compression step.
                Bitmap thumb = BitmapFactory.decodeResource(MyApplication.instance().getResources(), R.mipmap.ic_launcher);
                Intrinsics.checkNotNull(thumb);
                message.thumbData = BitmapUtils.compressToJpegBytes(thumb);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds plus a suffix gives each request its own
                // transaction id.
                req.transaction = System.currentTimeMillis() + "-webpage";
                req.message = message;
                // WXSceneSession sends the card to a chat rather than to Moments or favorites.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
                return;
            default:
                // Closes whichever activity is on top of the stack; if there is none, the click
                // does nothing.
                Activity activity = ActivityStack.getTopActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
