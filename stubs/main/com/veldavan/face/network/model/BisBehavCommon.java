package com.veldavan.face.network.model;

/** Verification kit stand-in: wire bean of the behaviour log's common part. */
public class BisBehavCommon {
    public String invtp;
    public String tm;
    public String retry;

    public void setInvtp(String v) { invtp = v; }
    public void setTm(String v) { tm = v; }
    public void setRetry(String v) { retry = v; }
}
