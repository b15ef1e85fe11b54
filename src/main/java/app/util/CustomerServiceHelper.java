/*
 * Opens a WeChat customer service chat through one IWXAPI created and registered when the class
 * loads, and dials a fixed number instead when the installed WeChat is too old.
 */
package app.util;

import android.content.Context;

import com.lantelio.app.b.MyApplication;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import oss.CommonHelper;

import java.util.Objects;

public abstract class CustomerServiceHelper {
    public static final IWXAPI wxApi;

    static {
        // Class loading needs MyApplication.instance() to be ready, since the API object is built
        // from it.
        Context appContext = MyApplication.instance();
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID", true);
        Objects.requireNonNull(iwxapi);
        wxApi = iwxapi;
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static void openCustomerService(Context context) {
        IWXAPI iwxapi = wxApi;
        // Falls back to a phone call when WeChat is too old for customer service chat.
        if (iwxapi.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            // The request names the corporation and the customer service link to open inside
            // WeChat.
            req.corpId = "YOUR_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            iwxapi.sendReq(req);
            return;
        }
        // With an old WeChat and a null context, nothing happens.
        if (context != null) {
            CommonHelper.dialPhone(context, "13000000000");
        }
    }
}
