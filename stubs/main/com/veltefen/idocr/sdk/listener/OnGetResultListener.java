package com.veltefen.idocr.sdk.listener;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

/** NFC document-reader SDK stand-in: what a read reports, on the main thread. */
public abstract class OnGetResultListener {
    public void onStart() {
    }

    public abstract void onFailed(int code, String message, String bizId);

    public abstract void onSuccess(VeltefenResult result);
}
