package com.veltefen.idocr.sdk.bean;

/** NFC document-reader SDK stand-in: a read's result; reqId is what the server checks it by. */
public class VeltefenResult {
    public final String reqId;

    public VeltefenResult(String reqId) { this.reqId = reqId; }
}
