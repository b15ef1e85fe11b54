package com.veldavan.face.network.model;

/** Verification kit stand-in: wire bean sent as zimData. */
public class ValidateContent {
    public String content;
    public String behavLog;
    public String contentSig;
    public String behavLogSig;
    public String bisToken;
}
