// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veltefen.idocr.eid;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

/** NFC chip stand-in: takes the caller's tag as connected when it is ISO-DEP (-93002 otherwise); active while a read runs. */
public class NfcTransceiver {
    private static final NfcTransceiver INSTANCE = new NfcTransceiver();
    public static NfcTransceiver active;
    public IsoDep isoDep;

    public static NfcTransceiver getInstance() { return INSTANCE; }

    public int connect(TagType type, Tag tag) {
        isoDep = IsoDep.get(tag);
        if (isoDep == null) return -93002;
        active = this;
        return 0;
    }
}
