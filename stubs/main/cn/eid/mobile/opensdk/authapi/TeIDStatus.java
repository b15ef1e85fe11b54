package cn.eid.mobile.opensdk.authapi;

/** eID SDK stand-in: one eID on the device. */
public class TeIDStatus {
    public String issuer;
    public TeIDType type;
    public TeIDAbilitiesTag abilities;
    public TeIDInfo info;

    public String getIssuer() { return issuer; }
    public TeIDType geteIDType() { return type; }
    public TeIDAbilitiesTag geteIDAbilitiesTag() { return abilities; }
    public TeIDInfo geteIDInfo() { return info; }
}
