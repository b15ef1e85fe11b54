package com.veldavan.face.config;

/** Verification kit stand-in: the protocol content the server hands the kit. */
public class ProtocolContent {
    public AndroidClientConfig androidClientConfig;
    public String token;
    public String sampleMode;
    public String type;
    public AndroidDocConfig docConfig;
}
