package com.veldavan.face.network.model;

/** Verification kit stand-in: wire bean of the runtime hash (the key is spelled so on the wire). */
public class RuntimeInfo {
    public String hash;
    public String algVerison;
}
