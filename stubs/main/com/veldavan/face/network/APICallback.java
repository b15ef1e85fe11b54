package com.veldavan.face.network;

/** Verification kit stand-in: the answer of a kit server call, on the main thread. */
public interface APICallback {
    void onResponse(String body);
    /** The call failed before an answer ("Z1028" network, "Z1027" bad answer). */
    void onError(String code, String message);
}
