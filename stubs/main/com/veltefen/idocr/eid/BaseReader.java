// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veltefen.idocr.eid;

import android.os.Handler;
import android.os.Looper;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.listener.OnGetResultListener;

/** eID reader stand-in base: ends a read (the tag is released) and tells the listener on the main thread. */
public class BaseReader {
    public OnGetResultListener listener;

    public void onSuccess(VeltefenResult result) {
        NfcTransceiver.active = null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
    }

    public void onFailed(int code) {
        NfcTransceiver.active = null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(code, "eID read failed", EidState.deviceCode));
    }
}
