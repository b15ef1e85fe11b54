package cn.eid.mobile.opensdk.authapi;

/** eID SDK stand-in: request parameters (none used). */
public class ReqParams {
}
