package com.veldavan.face.network.model;

/** Verification kit stand-in: wire bean of the NFC read (request id and its signature). */
public class NfcInfo {
    public String reqId;
    public String sign;
}
