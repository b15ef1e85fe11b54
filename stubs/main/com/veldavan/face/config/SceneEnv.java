package com.veldavan.face.config;

/** Verification kit stand-in: the scene environment; sysTime is the server time in ms. */
public class SceneEnv {
    public String sysTime;
}
