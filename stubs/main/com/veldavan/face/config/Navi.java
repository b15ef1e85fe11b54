package com.veldavan.face.config;

/** Verification kit stand-in: navigation settings. */
public class Navi {
    public boolean needRareCharUi;

    public boolean isNeedRareCharUi() { return needRareCharUi; }
}
