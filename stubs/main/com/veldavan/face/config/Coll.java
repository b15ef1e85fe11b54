package com.veldavan.face.config;

/** Verification kit stand-in: collection settings; multiLangVer names the language files' version. */
public class Coll {
    public String multiLangVer;
}
