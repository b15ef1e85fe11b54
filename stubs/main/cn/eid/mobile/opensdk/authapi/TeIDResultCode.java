package cn.eid.mobile.opensdk.authapi;

/** eID SDK stand-in: result codes (RC_00 = success). */
public enum TeIDResultCode {
    RC_00, RC_01;

    public long getIndex() { return ordinal(); }
}
