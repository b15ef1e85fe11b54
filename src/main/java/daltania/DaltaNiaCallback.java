/*
 * Turns the outcome of the network validation that follows an NFC read into a result code that
 * finishes NfcReadActivity. Each callback first calls OssSession.checkTimeout with the
 * milliseconds since startTime, the zimId and the tag "daltaNia". It finishes the activity only
 * when that call returns false. onError, onValidateFail and onServerError record their event
 * before the timeout check, so the record is written even when the activity is not finished;
 * onSuccess records only after the check passes.
 */
package daltania;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.nfc.ui.NfcReadActivity;

import callback.ZimValidateCallback;
import session.OssSession;

public final class DaltaNiaCallback implements ZimValidateCallback {
    public final NfcReadActivity activity;
    /**
     * Wall-clock milliseconds when validation began; each callback subtracts it from the current
     * time to get the elapsed value passed to the timeout check.
     */
    public final long startTime;
    public final String zimId;

    public DaltaNiaCallback(NfcReadActivity activity, String zimId, long startTime) {
        this.activity = activity;
        this.zimId = zimId;
        this.startTime = startTime;
    }

    @Override
    public final void onError(String code, String message) {
        RecordService.getInstance().recordEvent(4, "netVerifyRes", "status", "fail", "msg", "Nfc onError, code=" + code + " errMsg=" + message);
        if (!OssSession.getInstance().checkTimeout(System.currentTimeMillis() - this.startTime, this.zimId, "daltaNia")) {
            // Only Z1028 passes through unchanged; every other error code becomes Z1027, e.g. code
            // "X1" finishes with Z1027.
            if ("Z1028".equals(code)) {
                this.activity.finishWithCode("Z1028");
            } else {
                this.activity.finishWithCode("Z1027");
            }
        }
    }

    @Override
    public final void onNextVerify(int step, String body) {
        if (!OssSession.getInstance().checkTimeout(System.currentTimeMillis() - this.startTime, this.zimId, "daltaNia")) {
            this.activity.finishWithCode("3003");
        }
    }

    @Override
    public final void onSuccess() {
        if (!OssSession.getInstance().checkTimeout(System.currentTimeMillis() - this.startTime, this.zimId, "daltaNia")) {
            RecordService.getInstance().recordEvent(2, "netVerifyRes", "status", "success", "verify", "success");
            this.activity.finishWithCode("Z5120");
        }
    }

    @Override
    public final void onValidateFail(String retCodeSub, String retMessageSub, String serverResponse) {
        RecordService.getInstance().recordEvent(2, "netVerifyRes", "status", "success", "verify", "false", "msg", "Nfc onValidateFail, retCodeSub=" + retCodeSub + " retMessageSub=" + retMessageSub + " srvRes=" + serverResponse);
        if (!OssSession.getInstance().checkTimeout(System.currentTimeMillis() - this.startTime, this.zimId, "daltaNia")) {
            // The finish code joins a fixed prefix and the sub-code, e.g. retCodeSub "E12" gives
            // "VerifyError|E12"; a null retCodeSub is appended as the text "null".
            StringBuilder sb = new StringBuilder();
            sb.append("VerifyError|");
            sb.append(retCodeSub);
            this.activity.finishWithCode(sb.toString());
        }
    }

    @Override
    public final void onServerError(String code, String message) {
        RecordService.getInstance().recordEvent(4, "netVerifyRes", "status", "fail", "msg", "Server Internal onError, code=" + code + " errMsg=" + message);
        if (!OssSession.getInstance().checkTimeout(System.currentTimeMillis() - this.startTime, this.zimId, "daltaNia")) {
            // The server's code is forwarded as the finish code unchanged, unlike onError, which
            // maps codes.
            this.activity.finishWithCode(code);
        }
    }
}
