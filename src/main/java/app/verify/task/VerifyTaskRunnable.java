/*
 * Runs one of many small jobs chosen by the integer kind, each acting on a payload whose type
 * depends on that kind. Several kinds are single UI actions, such as finishing an activity, hiding
 * a view, opening a toolbar overflow menu, clicking a text field's end icon or aborting a drag.
 * The larger kinds queue upload items and start an upload with a new callback, drain a callback's
 * pending references, or build the JSON validation request for face verification from the
 * ValidateParams held in a HashMap payload. The request path reads shared OssSession settings,
 * writes its result back into ValidateParams, and may clear the session's certName and certNo.
 */
package app.verify.task;

import core.ControllerHolder;
import session.OssSession;
import core.VerifyController;

import countdown.CountdownTask;

import web.WebPageController;

import app.i18n.LangResources;

import jobs.BackgroundJob;

import params.ValidateParams;

import dialog.DialogUtil;

import upload.OssUploadManager;
import upload.UploadItem;

import widget.AutoHideView;

import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayResultActivity;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.BisBehavCommon;
import com.veldavan.face.network.model.BisBehavLog;
import com.veldavan.face.network.model.BisBehavToken;
import com.veldavan.face.network.model.BisClientInfo;
import com.veldavan.face.network.model.Blob;
import com.veldavan.face.network.model.BlobElem;
import com.veldavan.face.network.model.FaceInfo;
import com.veldavan.face.network.model.Meta;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.network.model.RuntimeInfo;
import com.veldavan.face.network.model.ValidateContent;
import com.veldavan.face.network.model.ValidateData;
import com.veldavan.face.nfc.ui.NfcReadActivity;
import com.veldavan.face.nfc.ui.dialog.NfcReadStatusDialog;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ui.overlay.CommAlertOverlay;
import com.veldavan.toyger.base.HandlerThreadPool;
import com.google.android.material.textfield.TextInputLayout;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.ReferenceQueue;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import daltania.NfcReadClickListener;
import daltania.NfcResultListener;
import com.veldavan.face.R;

/**
 * The payload must have the type that the chosen case casts it to, or the cast throws
 * ClassCastException. Any kind without its own case, such as 9, 12, 14, 16, 17, 19, a negative
 * value or one above 24, falls to default and is treated as an OCRContentFragment.
 */
public final class VerifyTaskRunnable implements Runnable {
    /**
     * Selects the case in run(). Values 0 to 8, 10, 11, 13, 15, 18 and 20 to 24 have their own
     * cases; every other value goes to default.
     */
    public final int kind;
    /**
     * The object the chosen case works on; its real type is fixed only by the cast in that case.
     */
    public final Object payload;

    /**
     * Both fields are final, so an instance always runs the same task.
     */
    public VerifyTaskRunnable(int kind, Object payload) { this.kind = kind; this.payload = payload; }

    /**
     * Returns nothing, so every result is a side effect on the payload, on singletons such as
     * OssUploadManager and OssSession, or on the UI. Exceptions are caught only in parts of kind 3
     * and in kinds 6, 10, 11 and 13.
     */
    @Override
    public final void run() {
        switch (kind) {
            // Kind 0: the payload is a VerifyUploadTask. Its items, plus its extra items when
            // uploadExtra is set, go into the shared OssUploadManager before start is called.
            case 0: {
                VerifyUploadTask uploadTask = (VerifyUploadTask) payload;
                // With a null uploadContent the event is recorded and the manager is neither reset
                // nor started.
                if (uploadTask.uploadContent == null) {
                    RecordService.getInstance().recordEvent(2, "VerifyTask", "errMsg", "uploadOSSContentNull");
                    break;
                }
                // The reset happens before any item is added, so it cannot drop this task's own
                // items.
                OssUploadManager.instance.reset();
                CopyOnWriteArrayList items = uploadTask.uploadContent.items;
                // A null or empty items list is skipped, but extraItems are still checked
                // afterwards.
                if (items != null && items.size() > 0) {
                    for (UploadItem item : (CopyOnWriteArrayList<UploadItem>) uploadTask.uploadContent.items) {
                        OssUploadManager.instance.addItem(item);
                    }
                }
                UploadContent uploadContent = uploadTask.uploadContent;
                // Extra items are added only when uploadExtra is true, and always after the main
                // items in call order.
                if (uploadContent.uploadExtra) {
                    CopyOnWriteArrayList extraItems = uploadContent.extraItems;
                    if (extraItems != null && extraItems.size() > 0) {
                        for (UploadItem item : (CopyOnWriteArrayList<UploadItem>) uploadTask.uploadContent.extraItems) {
                            OssUploadManager.instance.addItem(item);
                        }
                    }
                }
                // The callback is given the task, the code Z6004, an empty results list and an
                // empty pending set before start receives it.
                UploadCallback callback = new UploadCallback();
                callback.task = uploadTask;
                callback.code = "Z6004";
                callback.results = new ArrayList();
                callback.pending = new HashSet();
                OssUploadManager.instance.start(callback);
                break;
            }
            // Kind 1 finishes the H5PayActivity payload.
            case 1: {
                ((H5PayActivity) payload).finish();
                break;
            }
            // Kind 2 hides the AutoHideView with GONE, so it also gives up its layout space.
            case 2: {
                ((AutoHideView) payload).setVisibility(View.GONE);
                break;
            }
            // Kind 3: the payload is a HashMap holding ValidateParams under "validateParams". The
            // useOSSAsPossible setting picks between building the content from scratch and
            // rewriting the content the params already carry.
            case 3: {
                boolean useOss = false;
                OSSConfig ossConfig = OssSession.getInstance().ossConfig;
                // A null ossConfig counts the same as the setting being false.
                if(ossConfig != null && ossConfig.useOSSAsPossible) {
                    useOss = true;
                }
                HashMap requestMap = (HashMap) payload;
                if(useOss) {
                    // The OSS path builds a face blob and its meta, and stores the request only in
                    // validateParams.resultData; the map gets no "data" entry here.
                    ValidateParams validateParams = (ValidateParams) requestMap.get("validateParams");
                    String content = validateParams.faceContent;
                    List voiceAudioFileIds = validateParams.voiceAudioFileIds;
                    List screenVideoFileIds = validateParams.screenVideoFileIds;
                    FaceInfo faceInfo = new FaceInfo();
                    faceInfo.confidence = validateParams.confidence;
                    // A null faceRect leaves FaceInfo's rect at whatever value it was given when
                    // constructed.
                    if (validateParams.faceRect != null) {
                        faceInfo.rect = validateParams.faceRect;
                    }

                    faceInfo.feaVersion = "1.0";
                    BlobElem blobElem = new BlobElem();
                    blobElem.subType = "Pano";
                    blobElem.idx = 0;
                    blobElem.version = "1.0";
                    blobElem.type = "face";
                    blobElem.faceInfos = new ArrayList();
                    blobElem.faceInfos.add(faceInfo);
                    blobElem.content = content;
                    // The blob holds exactly one element, the face element at idx 0.
                    Blob blob = new Blob();
                    blob.blobVersion = "";
                    blob.blobElem = new BlobElem[1];
                    blob.blobElem[0] = blobElem;
                    Meta meta = new Meta();
                    meta.serialize = 1;
                    meta.type = "zface";
                    // The score map has a single key, quality.
                    HashMap score = new HashMap();
                    meta.score = score;
                    score.put("quality", validateParams.quality);
                    meta.collectInfo = new HashMap();
                    // Meta is filled in this order: extra meta, the two file ID lists, collect
                    // info when forced, then writeMeta last.
                    faceverify.CollectInfoWriter.writeExtraMeta(meta, validateParams);
                    if(voiceAudioFileIds != null) {
                        meta.collectInfo.put("voiceAudioFileIds", voiceAudioFileIds);
                    }

                    if(screenVideoFileIds != null) {
                        meta.collectInfo.put("screenVideoFileIds", screenVideoFileIds);
                    }

                    // In this path collect info is written only when forceCollectInfo is set, and
                    // collectItems is never checked.
                    if(OssSession.getInstance().forceCollectInfo) {
                        faceverify.CollectInfoWriter.writeCollectInfo(meta.collectInfo, validateParams);
                    }

                    faceverify.CollectInfoWriter.writeMeta(meta, validateParams);

                    // Any exception while building runtimeInfo is swallowed, so the request is
                    // still built without that entry.
                    try {
                        String hash = validateParams.runtimeHash;
                        RuntimeInfo runtimeInfo = new RuntimeInfo();
                        runtimeInfo.hash = hash;
                        runtimeInfo.algVerison = "";
                        meta.collectInfo.put("runtimeInfo", runtimeInfo);
                    } catch (Exception ignored) {
                    }

                    ValidateData validateData = new ValidateData();
                    validateData.blob = blob;
                    validateData.meta = meta;
                    ValidateContent validateContent = new ValidateContent();
                    // The whole ValidateData is serialised to a JSON string, so content is JSON
                    // text nested inside the later request JSON.
                    validateContent.content = JSON.toJSONString(validateData);
                    BisBehavLog bisBehavLog = new BisBehavLog();
                    BisClientInfo bisClientInfo = new BisClientInfo();
                    // The same four client fields are set in both paths of kind 3.
                    bisClientInfo.setClientVer("2.3.43");
                    bisClientInfo.setModel(Build.MODEL);
                    bisClientInfo.setOs("android");
                    bisClientInfo.setOsVer(Build.VERSION.RELEASE);
                    ProtocolContent protocolContent = validateParams.protocolContent;
                    BisBehavToken bisBehavToken = new BisBehavToken();
                    // The token is androidClientConfig.token when that is non-empty, otherwise
                    // protocolContent.token. For example, an empty androidClientConfig.token falls
                    // back to protocolContent.token. With a null protocolContent the token object
                    // is left unfilled.
                    if(protocolContent != null) {
                        AndroidClientConfig androidClientConfig = protocolContent.androidClientConfig;
                        if(androidClientConfig != null && !TextUtils.isEmpty(androidClientConfig.token)) {
                            bisBehavToken.setToken(protocolContent.androidClientConfig.token);
                        } else {
                            bisBehavToken.setToken(protocolContent.token);
                        }

                        bisBehavToken.setSampleMode(protocolContent.sampleMode);
                        bisBehavToken.setType(protocolContent.type);
                    }

                    BisBehavCommon bisBehavCommon = new BisBehavCommon();
                    bisBehavCommon.setInvtp("normal");
                    bisBehavCommon.setTm("");
                    bisBehavCommon.setRetry(String.valueOf(validateParams.retryCount));
                    ArrayList bisBehavTasks = new ArrayList();
                    bisBehavLog.setBehavCommon(bisBehavCommon);
                    bisBehavLog.setBehavTask(bisBehavTasks);
                    bisBehavLog.setBehavToken(bisBehavToken);
                    bisBehavLog.setClientInfo(bisClientInfo);
                    // behavLog is the base64 encoding of the log's JSON text.
                    validateContent.behavLog = LangResources.base64EncodeString(JSON.toJSONString(bisBehavLog));
                    // The signature is encoded only when the session's signContent flag is set;
                    // otherwise contentSig is an empty string.
                    validateContent.contentSig = OssSession.getInstance().signContent?LangResources.base64EncodeBytes(validateParams.signature):"";
                    validateContent.behavLogSig = "";
                    validateContent.bisToken = "";
                    // bisToken follows the same rule as the behaviour token and stays empty when
                    // protocolContent is null.
                    if(protocolContent != null) {
                        AndroidClientConfig androidClientConfig = protocolContent.androidClientConfig;
                        if(androidClientConfig != null && !TextUtils.isEmpty(androidClientConfig.token)) {
                            validateContent.bisToken = protocolContent.androidClientConfig.token;
                        } else {
                            validateContent.bisToken = protocolContent.token;
                        }
                    }

                    String requestJson = JSON.toJSONString(validateContent);
                    String replaceFrom = OssSession.getInstance().originalValue;
                    String replaceTo = OssSession.getInstance().replacementValue;
                    // The replacement runs on the whole serialised request and only when both
                    // values are set and differ. String.replace swaps every literal occurrence,
                    // not just the first.
                    if(replaceFrom != null && replaceTo != null && !TextUtils.equals(replaceFrom, replaceTo)) {
                        requestJson = requestJson.replace(replaceFrom, replaceTo);
                    }

                    validateParams.resultData = requestJson;
                } else {
                    // The non-OSS path decodes contentBytes with the platform default charset.
                    ValidateParams validateParams = (ValidateParams) requestMap.get("validateParams");
                    ValidateContent validateContent = new ValidateContent();
                    if(validateParams.contentBytes != null) {
                        validateContent.content = new String(validateParams.contentBytes);
                    } else {
                        validateContent.content = "";
                        // Missing bytes are recorded as an event and the content becomes an empty
                        // string.
                        RecordService.getInstance().recordEvent(4, "verifyParamsErr", "errMsg", "content is null");
                    }

                    ValidateData validateData = JSON.parseObject(validateContent.content, ValidateData.class);
                    // Collect info is touched only when parsing gives an object whose meta and
                    // collect info are both present. Otherwise the content goes out unchanged.
                    if(validateData != null && validateData.meta != null && validateData.meta.collectInfo != null) {
                        // Without forcing, collect info and meta are written only when
                        // collectItems is non-empty; with forcing they are always written. The
                        // order here is collect info, meta, then extra meta, which differs from
                        // the OSS path.
                        if(!OssSession.getInstance().forceCollectInfo) {
                            List collectItems = validateParams.collectItems;
                            if(collectItems != null && collectItems.size() > 0) {
                                faceverify.CollectInfoWriter.writeCollectInfo(validateData.meta.collectInfo, validateParams);
                                faceverify.CollectInfoWriter.writeMeta(validateData.meta, validateParams);
                                faceverify.CollectInfoWriter.writeExtraMeta(validateData.meta, validateParams);
                            }
                        } else {
                            faceverify.CollectInfoWriter.writeCollectInfo(validateData.meta.collectInfo, validateParams);
                            faceverify.CollectInfoWriter.writeMeta(validateData.meta, validateParams);
                            faceverify.CollectInfoWriter.writeExtraMeta(validateData.meta, validateParams);
                        }

                        // Re-serialising and the replacement happen only inside this branch, so
                        // content that did not parse with meta and collect info gets neither.
                        String value = JSON.toJSONString(validateData);
                        String replaceFrom = OssSession.getInstance().originalValue;
                        String replaceTo = OssSession.getInstance().replacementValue;
                        if(replaceFrom != null && replaceTo != null && !TextUtils.equals(replaceFrom, replaceTo)) {
                            value = value.replace(replaceFrom, replaceTo);
                        }

                        validateContent.content = value;
                    }

                    // In this path the signature is always encoded, whatever the signContent flag
                    // is.
                    validateContent.contentSig = LangResources.base64EncodeBytes(validateParams.signature);
                    BisBehavLog bisBehavLog = new BisBehavLog();
                    BisClientInfo bisClientInfo = new BisClientInfo();
                    bisClientInfo.setClientVer("2.3.43");
                    bisClientInfo.setModel(Build.MODEL);
                    bisClientInfo.setOs("android");
                    bisClientInfo.setOsVer(Build.VERSION.RELEASE);
                    ProtocolContent protocolContent = validateParams.protocolContent;
                    BisBehavToken bisBehavToken = new BisBehavToken();
                    if(protocolContent != null) {
                        AndroidClientConfig androidClientConfig = protocolContent.androidClientConfig;
                        if(androidClientConfig != null && !TextUtils.isEmpty(androidClientConfig.token)) {
                            bisBehavToken.setToken(protocolContent.androidClientConfig.token);
                        } else {
                            bisBehavToken.setToken(protocolContent.token);
                        }

                        bisBehavToken.setSampleMode(protocolContent.sampleMode);
                        bisBehavToken.setType(protocolContent.type);
                        // The token result for tokenContext goes into apdidToken, and an empty
                        // result is stored as an empty string.
                        String tokenResult = SgomInfoManager.getTokenResult(validateParams.tokenContext);
                        bisBehavToken.setApdidToken(TextUtils.isEmpty(tokenResult)?"":tokenResult);
                    }

                    BisBehavCommon bisBehavCommon = new BisBehavCommon();
                    bisBehavCommon.setInvtp("normal");
                    bisBehavCommon.setTm("");
                    bisBehavCommon.setRetry(String.valueOf(validateParams.retryCount));
                    ArrayList bisBehavTasks = new ArrayList();
                    bisBehavLog.setBehavCommon(bisBehavCommon);
                    bisBehavLog.setBehavTask(bisBehavTasks);
                    bisBehavLog.setBehavToken(bisBehavToken);
                    bisBehavLog.setClientInfo(bisClientInfo);

                    // Any exception while hashing or encoding is recorded, and behavLog and
                    // behavLogSig then keep the values they had before.
                    try {
                        StringBuilder builder = new StringBuilder();
                        MessageDigest digest = null;

                        try {
                            // If MD5 is unavailable, digest stays null, the builder stays empty
                            // and an empty string is added as the hash.
                            digest = MessageDigest.getInstance("MD5");
                            digest.update(JSON.toJSONString(bisBehavLog).getBytes());
                        } catch (NoSuchAlgorithmException ignored) {
                        }

                        if(digest != null) {
                            byte[] bytes = digest.digest();
                            int length = bytes.length;

                            // Each byte becomes two uppercase hex digits; for example, byte -1
                            // gives FF and byte 10 gives 0A. The 16 MD5 bytes give 32 characters.
                            for(int index = 0; index < length; ++index) {
                                byte b = bytes[index];
                                builder.append(String.format("%02X", b));
                            }
                        }

                        // lower-case hex MD5 of the behaviour log
                        String hash = builder.toString().toLowerCase();
                        // The hash is appended to a static collection shared through
                        // HandlerThreadPool.
                        HandlerThreadPool.result_image_frame_hash.add(hash);
                        // Here behavLog is encoded from the JSON's bytes in the default charset,
                        // not through base64EncodeString as in the OSS path.
                        validateContent.behavLog = LangResources.base64EncodeBytes(JSON.toJSONString(bisBehavLog).getBytes());
                        validateContent.behavLogSig = "";
                    } catch (Exception e) {
                        RecordService.getInstance().recordException(e);
                    }

                    validateContent.bisToken = "";
                    if(protocolContent != null) {
                        AndroidClientConfig androidClientConfig = protocolContent.androidClientConfig;
                        if(androidClientConfig != null && !TextUtils.isEmpty(androidClientConfig.token)) {
                            validateContent.bisToken = protocolContent.androidClientConfig.token;
                        } else {
                            validateContent.bisToken = protocolContent.token;
                        }
                    }

                    // zimData is the whole ValidateContent as a JSON string, nested as one string
                    // value inside the request.
                    String zimData = JSON.toJSONString(validateContent);
                    JSONObject request = new JSONObject();
                    request.put("zimId", validateParams.zimId);
                    request.put("zimData", zimData);
                    JSONObject externParam = new JSONObject();
                    externParam.put("meta_info", validateParams.metaInfo);
                    String verifyVideo = validateParams.verifyVideo;
                    // verifyVideo becomes a bucket path. For example, bucket "b" and verifyVideo
                    // "v.mp4" give "/b/v.mp4". The bucket config is read only when verifyVideo is
                    // non-empty.
                    if(!TextUtils.isEmpty(verifyVideo)) {
                        externParam.put("verifyVideo", "/" + OssSession.getInstance().getBucketConfig().BucketName + "/" + verifyVideo);
                        externParam.put("verifyVideoMd5", validateParams.verifyVideoMd5);
                    }

                    byte[] certImage = validateParams.certImage;
                    OCRInfo ocrInfo = validateParams.ocrInfo;
                    // The certificate fields are added only when both ocrInfo and certImage are
                    // present.
                    if(ocrInfo != null && certImage != null) {
                        externParam.put("cert_name", ocrInfo.name);
                        externParam.put("cert_no", validateParams.ocrInfo.num);
                        externParam.put("cert_type", "IDCARD");
                        externParam.put("identity_type", "CERT");
                        externParam.put("custom_data_type", "BASE64_JPG");
                        externParam.put("custom_data", LangResources.base64EncodeBytes(certImage));
                    }

                    AndroidClientConfig clientConfig = OssSession.getInstance().getAndroidClientConfig();
                    // When the rare-character UI is needed, the session's certName and certNo
                    // overwrite any OCR values and are then cleared to empty strings. A later
                    // request therefore sends empty values unless they are set again.
                    if(clientConfig != null && clientConfig.getNavi() != null && clientConfig.getNavi().isNeedRareCharUi()) {
                        externParam.put("cert_name", OssSession.getInstance().certName);
                        OssSession.getInstance().certName = "";
                        externParam.put("cert_no", OssSession.getInstance().certNo);
                        OssSession.getInstance().certNo = "";
                    }

                    request.put("externParam", externParam);
                    String data = request.toJSONString();
                    // The same string goes into both resultData and the map's "data" entry.
                    validateParams.resultData = data;
                    requestMap.put("data", data);
                }
                break;
            }
            // Kind 4 reports completion to the CountdownTask payload.
            case 4: {
                ((CountdownTask) payload).onCountdownCompleted();
                break;
            }
            // Kind 5 lowers the current thread to background priority before running the wrapped
            // Runnable, and the priority stays lowered after it returns.
            case 5: {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) payload).run();
                break;
            }
            // Kind 6 leaves run() only through an interrupt, because remove blocks while no
            // reference is queued.
            case 6: {
                UploadCallback callback = (UploadCallback) payload;

                // drains the reference queue until the thread is interrupted
                while(true) {
                    try {
                        while (true) {
                            // The pending field is cast to a ReferenceQueue, and each dequeued
                            // reference is handed to release in turn.
                            callback.release(((ReferenceQueue) callback.pending).remove());
                        }
                    } catch (InterruptedException e) {
                        // The flag is set again and the drain ends.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            // Kind 7 finishes the PayResultActivity payload.
            case 7: {
                ((PayResultActivity) payload).finish();
                break;
            }
            // Kind 8 finishes the activity held by the WebPageController.
            case 8: {
                ((WebPageController) payload).activity.finish();
                break;
            }
            // Kind 10 records any exception from runJob instead of rethrowing it.
            case 10: {
                try {
                    BackgroundJob.runJob((BackgroundJob) payload);
                } catch (Exception e) {
                    RecordService.getInstance().recordException(e);
                }
                break;
            }
            // Kind 11 ignores two specific failures from onBackPressed and rethrows any other.
            // Because the match is on the exact message text, a reworded message would be
            // rethrown.
            case 11: {
                ComponentActivity activity = (ComponentActivity) payload;
                try {
                    activity.onBackPressed();
                } catch (IllegalStateException e) {
                    String message = e.getMessage();
                    if(!TextUtils.equals(message, "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    String message = e.getMessage();
                    if(!TextUtils.equals(message, "Attempt to invoke virtual method \'android.os.Handler android.app.FragmentHostCallback.getHandler()\' on a null object reference")) {
                        throw e;
                    }
                }
                break;
            }
            // Kind 13 does nothing when the controller has no session. It starts a video recorder
            // when video is enabled and no videoTask exists; otherwise, or if creating or starting
            // the recorder throws anything, it finishes with error 902.
            case 13: {
                ControllerHolder holder = (ControllerHolder) payload;
                VerifyController controller = holder.controller;
                if(controller.session != null) {
                    if(VerifyController.settings.videoEnabled && controller.videoTask == null) {
                        try {
                            (new faceverify.VerifyVideoRecorder(controller.context, "toyger_verify_video", new faceverify.VerifyVideoListener(controller))).start();
                        } catch (Throwable e) {
                            controller.finishWithError(902);
                        }
                    } else {
                        controller.finishWithError(902);
                    }
                }
                break;
            }
            // Kind 15 rebuilds the toolbar menu through its context, so that context must
            // implement Window.Callback or the cast fails.
            case 15: {
                Toolbar toolbar = (Toolbar)payload;
                Window.Callback callback = (Window.Callback) toolbar.getContext();
                Menu menu = toolbar.getMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder)menu : null;
                if (menuBuilder != null) {
                    // stopDispatchingItemsChanged and startDispatchingItemsChanged in the finally
                    // block bracket the rebuild, so the second runs even if a callback throws. Both
                    // are skipped when the menu is not a MenuBuilder.
                    menuBuilder.stopDispatchingItemsChanged();
                }

                try {
                    menu.clear();
                    // If either callback returns false, the menu is cleared again so no partial
                    // items remain. onPreparePanel is not called when onCreatePanelMenu returns
                    // false.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    // The break leaves the switch only after the finally block restarts
                    // item-change dispatch.
                    break;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            }
            // Kind 18 opens the toolbar's overflow menu.
            case 18: {
                ((Toolbar) payload).showOverflowMenu();
                break;
            }
            // Kind 20 clicks the layout's end icon and then jumps its drawables to their current
            // state, so no state animation is shown.
            case 20: {
                TextInputLayout textInputLayout = (TextInputLayout) payload;
                View eyeIcon = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
                eyeIcon.performClick();
                eyeIcon.jumpDrawablesToCurrentState();
                break;
            }
            // Kind 21 records the milliseconds that passed between readClickTime and now. For
            // example, a click at 1000 and a timeout at 6000 log a cost of 5000.
            case 21: {
                RecordService.getInstance().recordEvent(2, "WaitTimeOut", "cost",
                        String.valueOf(System.currentTimeMillis() - ((NfcReadClickListener) payload).activity.readClickTime));
                // The out-of-limit text is chosen when clickCount exceeds readLimit; otherwise the timeout
                // text is used.
                String statusText = DialogUtil.clickCount > ((NfcReadClickListener) payload).activity.readLimit ? LangResources.getNfcString(((NfcReadClickListener) payload).activity, "readDialogOutOfLimit", R.string.nfc_readDialogOutOfLimit) : LangResources.getNfcString(((NfcReadClickListener) payload).activity, "readDialogTimeOut", R.string.nfc_readDialogTimeOut);
                // If no status dialog is found, the event is still recorded but no status is
                // shown.
                NfcReadStatusDialog dialog = ((NfcReadClickListener) payload).activity.findStatusDialog();
                if(dialog != null) {
                    dialog.setDialogStatus(4, statusText);
                }
                break;
            }
            // Kind 22 checks the default NFC adapter of the NfcReadActivity.
            case 22: {
                NfcReadActivity activity = (NfcReadActivity) payload;
                NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
                // The alert overlay is shown when the device has no NFC adapter or it is turned
                // off, and it is kept in alertOverlay.
                if(nfcAdapter == null || !nfcAdapter.isEnabled()) {
                    CommAlertOverlay overlay = activity.getAlertOverlay();
                    activity.alertOverlay = overlay;
                    if(activity.alertOverlay != null) {
                        activity.alertOverlay.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            // Kind 23 tells the activity behind the NfcResultListener to listen for a tag.
            case 23: {
                ((NfcResultListener) payload).activity.listenForTag();
                break;
            }
            // Kind 24 aborts any drag in progress on the ViewDragHelper.
            case 24: {
                ((ViewDragHelper) payload).abort();
                break;
            }
            // Any kind without a case of its own closes the take-photo fragment of the
            // OCRContentFragment payload.
            default: {
                ((OCRContentFragment) payload).closeTakePhotoFragment();
            }
        }
    }
}
