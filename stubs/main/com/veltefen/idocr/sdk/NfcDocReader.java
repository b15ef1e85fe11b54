package com.veltefen.idocr.sdk;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.Looper;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.listener.OnGetResultListener;

import java.util.Arrays;

/** NFC document-reader SDK stand-in: no chip is read; an ISO-DEP tag gives a result whose reqId is the tag id in hex, any other tag "wrong document" (-93002). */
public class NfcDocReader {
    public static void read(Tag tag, OnGetResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart();
            if (!Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName())) {
                listener.onFailed(-93002, "not an ISO-DEP document", "");
                return;
            }
            StringBuilder id = new StringBuilder();
            for (byte b : tag.getId()) id.append(String.format("%02x", b));
            listener.onSuccess(new VeltefenResult(id.toString()));
        });
    }
}
