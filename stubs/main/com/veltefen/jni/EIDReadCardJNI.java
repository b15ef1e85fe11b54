// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veltefen.jni;

import com.veltefen.idocr.eid.HexUtils;

/** Native eID library stand-in: no cipher or card; each call hands back its input (an APDU answered with status 90 00). */
public class EIDReadCardJNI {
    private static final EIDReadCardJNI INSTANCE = new EIDReadCardJNI();

    public static EIDReadCardJNI getInstance() { return INSTANCE; }

    public byte[] apduFun(byte[] apdu, boolean secure) {
        byte[] out = new byte[apdu.length + 2];
        System.arraycopy(apdu, 0, out, 0, apdu.length);
        out[apdu.length] = (byte) 0x90;
        return out;
    }

    public String encryptJNI(String hex, int mode, String key) { return hex; }

    public String eidSendOUT(byte[] data) { return HexUtils.toHex(data); }

    public byte[] SM4DecryptJNI(String hex, int mode) { return HexUtils.fromHex(hex); }
}
