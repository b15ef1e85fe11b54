package com.veldavan.face.config;

/** Verification kit stand-in: the OSS bucket of the session. */
public class BucketConfig {
    public String BucketName;
}
