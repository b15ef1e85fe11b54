package com.veldavan.face.config;

/** Verification kit stand-in: the Android client part of the protocol. */
public class AndroidClientConfig {
    public String token;
    public Navi navi;
    public SceneEnv sceneEnv;
    public Coll coll;

    public Navi getNavi() { return navi; }
    public SceneEnv getSceneEnv() { return sceneEnv; }
    public Coll getColl() { return coll; }
}
