/*
 * Receives the NFC document reader's callbacks and drives the status dialog and the server check
 * that follows. onStart clears the pending tag, cancels the card-wait timer, sets dialog status 1
 * and stamps startTime. onFailed turns reader mode off, maps the error code to a localized
 * message, shows it with status 3 and asks for a delayed dismissal. onSuccess shows the loading
 * block and builds a signed validation request from the read result and session data. It sends
 * that request with a DaltaNiaCallback for the answer, then sets status 2.
 */
package daltania;

import app.i18n.DelayedTask;
import app.i18n.LangResources;
import app.verify.task.VerifyTaskRunnable;
import dialog.DialogUtil;
import helper.ImageLoader;
import network.ApiClient;
import params.ValidateParams;
import session.OssSession;
import session.ValidateApiCallback;

import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.log.MemoryService;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.network.model.BisBehavCommon;
import com.veldavan.face.network.model.BisBehavLog;
import com.veldavan.face.network.model.BisBehavTask;
import com.veldavan.face.network.model.BisBehavToken;
import com.veldavan.face.network.model.BisClientInfo;
import com.veldavan.face.network.model.Blob;
import com.veldavan.face.network.model.BlobElem;
import com.veldavan.face.network.model.Meta;
import com.veldavan.face.network.model.NfcInfo;
import com.veldavan.face.network.model.RuntimeInfo;
import com.veldavan.face.network.model.ValidateContent;
import com.veldavan.face.network.model.ValidateData;
import com.veldavan.face.nfc.ui.NfcReadActivity;
import com.veldavan.face.nfc.ui.dialog.NfcReadStatusDialog;
import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.listener.OnGetResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import com.veldavan.face.R;

public final class NfcResultListener extends OnGetResultListener {
    public final NfcReadActivity activity;
    /**
     * Set in onStart; onFailed and onSuccess subtract it to log nfc_read_cost in milliseconds.
     */
    public long startTime;

    public NfcResultListener(NfcReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed(int code, String message, String bizId) {
        String dialogText;
        NfcReadActivity nfcReadActivity = this.activity;
        // With pendingTag cleared, the next read click starts listening afresh instead of
        // rereading the failed tag.
        nfcReadActivity.pendingTag = null;
        // Reader mode is turned off only when the activity marks it as on; an exception from
        // disableReaderMode is logged with its stack trace, not thrown.
        if (nfcReadActivity.readerModeOn) {
            NfcAdapter nfcAdapter = nfcReadActivity.nfcAdapter;
            if (nfcAdapter != null) {
                try {
                    nfcAdapter.disableReaderMode(nfcReadActivity);
                } catch (Exception e) {
                    RecordService.getInstance().recordEvent(4, "DTFNfcManagerError", RecordService.getStackTraceString(e));
                }
            }
            // Only with reader mode on, a task with id 23 that holds this listener runs on the
            // activity's handler after 3000 ms.
            this.activity.handler.postDelayed(new VerifyTaskRunnable(23, this), 3000L);
        }
        // Both costs are measured before the message lookup: listen cost from the read click, read
        // cost from onStart.
        long listenCost = System.currentTimeMillis() - this.activity.readClickTime;
        long readCost = System.currentTimeMillis() - this.startTime;
        // Several listed codes and every unlisted one share the generic error-and-retry text, e.g.
        // -54003 and an unknown -12345 show the same message.
        switch (code) {
            case -99098:
            case -99002:
            case -99001:
            case -93006:
            case -91006:
            case -91001:
            case -54003:
            case -35001:
            case -31006:
            case -13012:
                dialogText = LangResources.getNfcString(this.activity, "readDialogErrorAndRetry", R.string.nfc_readDialogErrorAndRetry);
                break;
            case -99016:
                dialogText = LangResources.getNfcString(this.activity, "readDialogDocNotSupported", R.string.nfc_readDialogDocNotSupported);
                break;
            case -99010:
            case -99008:
            case -990011:
                dialogText = LangResources.getNfcString(this.activity, "readDialogNFCServiceError", R.string.nfc_readDialogNFCServiceError);
                break;
            case -93009:
                dialogText = LangResources.getNfcString(this.activity, "readDialogNFCDisable", R.string.nfc_readDialogNFCDisable);
                break;
            case -93008:
                dialogText = LangResources.getNfcString(this.activity, "readDialogDeviceNotSupported", R.string.nfc_readDialogDeviceNotSupported);
                break;
            case -93005:
            case -91007:
            case -91005:
            case -31001:
            case -22003:
            case -20005:
            case -20004:
            case -20003:
            case -20002:
            case -20001:
                dialogText = LangResources.getNfcString(this.activity, "readDialogCheckNetworkAndRetry", R.string.nfc_readDialogCheckNetworkAndRetry);
                break;
            case -93003:
            case -93001:
            case -1:
                dialogText = LangResources.getNfcString(this.activity, "readDialogCardMove", R.string.nfc_readDialogCardMove);
                break;
            case -93002:
                dialogText = LangResources.getNfcString(this.activity, "readDialogWrongDoc", R.string.nfc_readDialogWrongDoc);
                break;
            case -53002:
                dialogText = LangResources.getNfcString(this.activity, "readDialogDeviceNFCError", R.string.nfc_readDialogDeviceNFCError);
                break;
            case -53001:
                dialogText = LangResources.getNfcString(this.activity, "readDialogDocConfigError", R.string.nfc_readDialogDocConfigError);
                break;
            default:
                dialogText = LangResources.getNfcString(this.activity, "readDialogErrorAndRetry", R.string.nfc_readDialogErrorAndRetry);
                break;
        }
        // The dialog is looked up again rather than read from activity.statusDialog; if none is
        // found, the message is skipped but the delayed dismissal is still requested with the raw
        // code and false.
        NfcReadStatusDialog statusDialog = this.activity.findStatusDialog();
        if (statusDialog != null) {
            statusDialog.setDialogStatus(3, dialogText);
        }
        this.activity.dismissStatusDialogLater(code, false);
        RecordService recordService = RecordService.getInstance();
        // Twelve entries form six key/value pairs in order: code, msg, docType, biz_id and the two
        // costs.
        String[] eventFields = new String[12];
        eventFields[0] = "code";
        eventFields[1] = Integer.toString(code);
        eventFields[2] = "msg";
        eventFields[3] = message;
        eventFields[4] = "docType";
        eventFields[5] = this.activity.docType;
        eventFields[6] = "biz_id";
        eventFields[7] = bizId;
        eventFields[8] = "nfc_listen_cost";
        eventFields[9] = String.valueOf(listenCost);
        eventFields[10] = "nfc_read_cost";
        eventFields[11] = String.valueOf(readCost);
        recordService.recordEvent(2, "NFCSDKFailedCalled", eventFields);
    }

    @Override
    public final void onStart() {
        super.onStart();
        NfcReadActivity nfcReadActivity = this.activity;
        // A read that has started makes any earlier held tag obsolete.
        nfcReadActivity.pendingTag = null;
        DelayedTask delayedTask = nfcReadActivity.waitTimeoutTask;
        if (delayedTask != null) {
            // Cancels the timer scheduled by the read click, so it cannot fire in the middle of a
            // read.
            delayedTask.cancel();
        }
        NfcReadStatusDialog statusDialog = this.activity.findStatusDialog();
        if (statusDialog != null) {
            statusDialog.setDialogStatus(1, "");
        }
        RecordService.getInstance().recordEvent(2, "NFCSDKStartCalled", "docType", this.activity.docType);
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void onSuccess(VeltefenResult result) {
        NfcReadActivity nfcReadActivity = this.activity;
        if (nfcReadActivity.readerModeOn) {
            NfcAdapter nfcAdapter = nfcReadActivity.nfcAdapter;
            if (nfcAdapter != null) {
                try {
                    nfcAdapter.disableReaderMode(nfcReadActivity);
                } catch (Exception e) {
                    RecordService.getInstance().recordEvent(4, "DTFNfcManagerError", RecordService.getStackTraceString(e));
                }
            }
        }
        // The loading views are looked up by id, and each lookup may return null; a missing view
        // just skips that part.
        LinearLayout loadingBlock = this.activity.findViewById(R.id.nfc_loading_block);
        if (loadingBlock != null) {
            loadingBlock.setVisibility(View.VISIBLE);
            TextView textView = this.activity.findViewById(R.id.nfc_loading_text);
            if (textView != null) {
                textView.setText(LangResources.getNfcString(this.activity, "verifyLoading", R.string.nfc_verifyLoading));
                textView.setTextColor(ThemeHolder.instance().getLoadingTxtColor(OssSession.getInstance().getAppContext(), R.color.nfc_loading_txt));
            }
            ImageView imageView = this.activity.findViewById(R.id.nfc_loading_img);
            if (imageView != null) {
                // A themed drawable from Base64 or a path replaces the default animation only when
                // it decodes; if it doesn't, the animation view stays as it is.
                Drawable loadingDrawable = ImageLoader.decodeDrawable(-1, ThemeHolder.instance().getVerifyLoadingBase64(), ThemeHolder.instance().getVerifyLoadingPath());
                if (loadingDrawable != null) {
                    View loadingAnim = this.activity.findViewById(R.id.nfc_loading_anim);
                    if (loadingAnim != null) {
                        loadingAnim.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(loadingDrawable);
                }
            }
        }
        RecordService.getInstance().recordEvent(2, "NFCSDKSuccessfullyCalled", "docType", this.activity.docType, "reqId", result.reqId, "nfc_listen_cost", String.valueOf(System.currentTimeMillis() - this.activity.readClickTime), "nfc_read_cost", String.valueOf(System.currentTimeMillis() - this.startTime));
        // Start of the network step; DaltaNiaCallback measures its timeout from here, not from the
        // read click.
        long verifyStartTime = System.currentTimeMillis();
        String bucket = OssSession.getInstance().bucket;
        RecordService.getInstance().recordEvent(2, "startNFCNetVerify", "status", "start net verify");
        NfcInfo nfcInfo = new NfcInfo();
        nfcInfo.reqId = result.reqId;
        String token = OssSession.getInstance().protocolContent().token;
        StringBuilder sb = new StringBuilder();
        sb.append(token);
        sb.append(result.reqId);
        // The sign source is the protocol token followed by reqId, e.g. token "ab" and reqId "c"
        // give "abc".
        String signSource = sb.toString();
        // 32-bit MurmurHash3 over the bytes of token + reqId, seeded with the string's char length
        byte[] bytes = signSource.getBytes();
        int length = bytes.length;
        int hash = signSource.length();
        // blockEnd rounds the length down to a multiple of 4, e.g. 10 bytes give two blocks over
        // 0..7 and a 2-byte tail at 8..9.
        int blockEnd = length & ~3;
        for (int i = 0; i < blockEnd; i += 4) {
            // Bytes are combined little-endian; the top byte is not masked, but shifting it left
            // by 24 pushes its sign-extended bits out of the int anyway.
            int k = (bytes[i] & 0xff | (bytes[i + 1] & 0xff) << 8 | (bytes[i + 2] & 0xff) << 16 | bytes[i + 3] << 24) * -862048943;
            hash ^= (k >>> 17 | k << 15) * 461845907;
            hash = (hash >>> 19 | hash << 13) * 5 - 430675100;
        }
        int tail = 0;
        // The cases fall through, so a 3-byte tail collects all three bytes; with no leftover
        // bytes the tail mix is skipped.
        switch (length & 3) {
            case 3:
                tail |= (bytes[blockEnd + 2] & 0xff) << 16;
            case 2:
                tail |= (bytes[blockEnd + 1] & 0xff) << 8;
            case 1:
                tail = (tail | bytes[blockEnd] & 0xff) * -862048943;
                hash ^= (tail >>> 17 | tail << 15) * 461845907;
                break;
            default:
                break;
        }
        hash ^= length;
        hash = (hash ^ hash >>> 16) * -2048144789;
        hash = (hash ^ hash >>> 13) * -1028477387;
        // The 32-bit result is sent as a signed decimal string, so it may begin with a minus sign.
        nfcInfo.sign = Integer.toString(hash ^ hash >>> 16);
        ValidateParams validateParams = new ValidateParams();
        validateParams.zimId = bucket;
        validateParams.nfcInfo = nfcInfo;
        validateParams.activity = this.activity;
        LangResources.readAssetText(OssSession.getInstance().getAppContext());
        validateParams.metaInfo = OssSession.getInstance().metaInfo();
        validateParams.protocolContent = OssSession.getInstance().protocolContent();
        // Retry count is the shared click count minus one, e.g. the third read click sends 2.
        validateParams.retryCount = DialogUtil.clickCount - 1;
        String endpoint = OssSession.getInstance().endpoint;
        String zimId = validateParams.zimId;
        // verifyStartTime was taken before signing and request building; the callback's timeout
        // checks measure from it.
        DaltaNiaCallback validateCallback = new DaltaNiaCallback(this.activity, zimId, verifyStartTime);
        // The map carries the params, the callback and its APICallback wrapper to
        // ApiClient.validate; the serialized request is added under "data" just before sending.
        HashMap<String, Object> map = new HashMap<>();
        map.put("validateParams", validateParams);
        map.put("zimValidateCallback", validateCallback);
        map.put("callback", new ValidateApiCallback(1, validateCallback));
        ValidateParams params = (ValidateParams) map.get("validateParams");
        // The payload is one face-typed blob element with meta type zface; the NFC read info
        // travels in meta.collectInfo under "nfcInfo".
        Blob blob = new Blob();
        BlobElem blobElem = new BlobElem();
        blobElem.subType = "Pano";
        blobElem.idx = 0;
        blobElem.version = "1.0";
        blobElem.type = "face";
        blob.blobElem = new BlobElem[1];
        blob.blobElem[0] = blobElem;
        blob.blobVersion = "";
        Meta meta = new Meta();
        meta.serialize = 1;
        meta.type = "zface";
        meta.collectInfo = new HashMap<>();
        try {
            String hashValue = params.runtimeHash;
            RuntimeInfo runtimeInfo = new RuntimeInfo();
            runtimeInfo.hash = hashValue;
            runtimeInfo.algVerison = "";
            meta.collectInfo.put("nfcInfo", params.nfcInfo);
        } catch (Exception e) {
        }
        ValidateData validateData = new ValidateData();
        validateData.blob = blob;
        validateData.meta = meta;
        ValidateContent validateContent = new ValidateContent();
        // JSON is nested as text: ValidateData is serialized into validateContent.content, and
        // validateContent is serialized again into zimData below.
        validateContent.content = JSON.toJSONString(validateData);
        BisBehavLog bisBehavLog = new BisBehavLog();
        BisClientInfo bisClientInfo = new BisClientInfo();
        bisClientInfo.setClientVer("2.3.43");
        bisClientInfo.setModel(Build.MODEL);
        bisClientInfo.setOs("android");
        bisClientInfo.setOsVer(Build.VERSION.RELEASE);
        ProtocolContent protocolContent = params.protocolContent;
        BisBehavToken bisBehavToken = new BisBehavToken();
        if (protocolContent != null) {
            bisBehavToken.setToken(protocolContent.token);
            bisBehavToken.setSampleMode(protocolContent.sampleMode);
            bisBehavToken.setType(protocolContent.type);
        }
        BisBehavCommon bisBehavCommon = new BisBehavCommon();
        bisBehavCommon.setInvtp("normal");
        bisBehavCommon.setTm("");
        bisBehavCommon.setRetry(String.valueOf(params.retryCount));
        ArrayList<BisBehavTask> tasks = new ArrayList<>();
        bisBehavLog.setBehavCommon(bisBehavCommon);
        bisBehavLog.setBehavTask(tasks);
        bisBehavLog.setBehavToken(bisBehavToken);
        bisBehavLog.setClientInfo(bisClientInfo);
        // The behaviour log carries client version, device model, OS version, retry count and
        // token fields; it is serialized to JSON and passed through
        // LangResources.base64EncodeString.
        validateContent.behavLog = LangResources.base64EncodeString(JSON.toJSONString(bisBehavLog));
        validateContent.contentSig = "";
        validateContent.behavLogSig = "";
        validateContent.bisToken = "";
        // bisToken stays empty when there is no protocol content.
        if (protocolContent != null) {
            validateContent.bisToken = protocolContent.token;
        }
        String zimData = JSON.toJSONString(validateContent);
        JSONObject request = new JSONObject();
        request.put("zimId", params.zimId);
        request.put("zimData", zimData);
        JSONObject externParam = new JSONObject();
        externParam.put("meta_info", params.metaInfo);
        request.put("externParam", externParam);
        // The request joins zimId, the nested zimData string and externParam.meta_info; the result
        // is stored on params and in the map under "data".
        params.resultData = request.toJSONString();
        map.put("data", params.resultData);
        MemoryService.getInstance().trigger("daltaNia");
        // The answer from the server reaches DaltaNiaCallback through the ValidateApiCallback.
        // After this call returns, the dialog moves to status 2 and a dismissal with code -1 and
        // success true is requested.
        ApiClient.instance().validate(map, (APICallback) map.get("callback"));
        NfcReadStatusDialog statusDialog = this.activity.findStatusDialog();
        if (statusDialog != null) {
            statusDialog.setDialogStatus(2, "");
        }
        this.activity.dismissStatusDialogLater(-1, true);
    }
}
