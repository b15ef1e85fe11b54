// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veltefen.idocr.eid;

import android.text.TextUtils;

/** eID server stand-in: request signing; without the key material it only needs the caller's auth parameter (-20001 without it). */
public class SignatureService {
    private static final SignatureService INSTANCE = new SignatureService();

    public static SignatureService getInstance() { return INSTANCE; }

    public int sign(String authParam, String appId, String signData, long time) { return TextUtils.isEmpty(authParam) ? -20001 : 0; }

    public int signWithTime(String authParam, String devid, String random, long time) { return TextUtils.isEmpty(authParam) ? -20001 : 0; }
}
