package cn.eid.mobile.opensdk.authapi;

/** eID SDK stand-in: eID kinds. */
public enum TeIDType {
    SIM, SE
}
