package com.veldavan.face.api;

/** Verification kit stand-in: an OCR screen told when verification begins. */
public interface IDTBaseOCRUICallBack {
    void onVerifyBegin();
}
