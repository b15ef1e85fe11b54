package com.alipay.zoloz.toyger;

/** Face SDK stand-in: the device-risk token; without the SDK it hands back the caller's token context as text. */
public class SgomInfoManager {
    public static String getTokenResult(Object context) {
        return context != null ? context.toString() : "";
    }
}
