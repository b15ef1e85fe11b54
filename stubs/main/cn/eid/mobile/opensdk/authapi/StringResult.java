package cn.eid.mobile.opensdk.authapi;

/** eID SDK stand-in: a text result. */
public class StringResult {
    public String data;
}
