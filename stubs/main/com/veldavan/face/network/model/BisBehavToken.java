package com.veldavan.face.network.model;

/** Verification kit stand-in: wire bean of the behaviour token. */
public class BisBehavToken {
    public String token;
    public String sampleMode;
    public String type;
    public String apdidToken;

    public void setToken(String v) { token = v; }
    public void setSampleMode(String v) { sampleMode = v; }
    public void setType(String v) { type = v; }
    public void setApdidToken(String v) { apdidToken = v; }
}
