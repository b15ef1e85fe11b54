package daltania;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.nfc.ui.NfcReadActivity;

import callback.ZimValidateCallback;
import session.OssSession;

public final class DaltaNiaCallback implements ZimValidateCallback {
    public final NfcReadActivity activity;
    public final long startTime;
    public final String zimId;

    public DaltaNiaCallback(NfcReadActivity nfcReadActivity, String str, long j) {
        this.activity = nfcReadActivity;
        this.zimId = str;
        this.startTime = j;
    }

    @Override
    public final void onError(String str, String str2) {
        RecordService.getInstance().recordEvent(4, "netVerifyRes", "status", "fail", "msg", "Nfc onError, code=" + str + " errMsg=" + str2);
        if (!OssSession.session().checkTimeout(System.currentTimeMillis() - this.startTime, this.zimId, "daltaNia")) {
            if ("Z1028".equals(str)) {
                this.activity.h("Z1028");
            } else {
                this.activity.h("Z1027");
            }
        }
    }

    @Override
    public final void onNextVerify(int i, String str) {
        if (!OssSession.session().checkTimeout(System.currentTimeMillis() - this.startTime, this.zimId, "daltaNia")) {
            this.activity.h("3003");
        }
    }

    @Override
    public final void onSuccess() {
        if (!OssSession.session().checkTimeout(System.currentTimeMillis() - this.startTime, this.zimId, "daltaNia")) {
            RecordService.getInstance().recordEvent(2, "netVerifyRes", "status", "success", "verify", "success");
            this.activity.h("Z5120");
        }
    }

    @Override
    public final void onValidateFail(String str, String str2, String str3) {
        RecordService.getInstance().recordEvent(2, "netVerifyRes", "status", "success", "verify", "false", "msg", "Nfc onValidateFail, retCodeSub=" + str + " retMessageSub=" + str2 + " srvRes=" + str3);
        if (!OssSession.session().checkTimeout(System.currentTimeMillis() - this.startTime, this.zimId, "daltaNia")) {
            StringBuilder sb = new StringBuilder();
            sb.append("VerifyError|");
            sb.append(str);
            this.activity.h(sb.toString());
        }
    }

    @Override
    public final void onServerError(String str, String str2) {
        RecordService.getInstance().recordEvent(4, "netVerifyRes", "status", "fail", "msg", "Server Internal onError, code=" + str + " errMsg=" + str2);
        if (!OssSession.session().checkTimeout(System.currentTimeMillis() - this.startTime, this.zimId, "daltaNia")) {
            this.activity.h(str);
        }
    }
}
