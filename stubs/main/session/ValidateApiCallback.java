// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.network.APICallback;

import callback.ZimValidateCallback;

/** Verification kit stand-in: maps the validate answer {retCode, retCodeSub, retMessageSub, retMessage, nextStep} onto the callback. */
public class ValidateApiCallback implements APICallback {
    public final int kind;
    public final ZimValidateCallback callback;

    public ValidateApiCallback(int kind, ZimValidateCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResponse(String body) {
        JSONObject answer;
        try {
            answer = JSON.parseObject(body);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer == null) {
            callback.onError("Z1027", body);
            return;
        }
        String retCode = answer.getString("retCode");
        if ("OK_SUCCESS".equals(retCode)) {
            callback.onSuccess();
        } else if ("OK_FAIL".equals(retCode)) {
            callback.onValidateFail(answer.getString("retCodeSub"), answer.getString("retMessageSub"), body);
        } else if ("OK_NEXT".equals(retCode)) {
            callback.onNextVerify(answer.getIntValue("nextStep"), body);
        } else {
            callback.onServerError(retCode, answer.getString("retMessage"));
        }
    }

    @Override
    public void onError(String code, String message) { callback.onError(code, message); }
}
