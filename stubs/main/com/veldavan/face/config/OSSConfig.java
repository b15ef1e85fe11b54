package com.veldavan.face.config;

/** Verification kit stand-in: OSS upload settings of the protocol. */
public class OSSConfig {
    public boolean useOSSAsPossible;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
}
