package cn.eid.mobile.opensdk.authapi;

/** eID SDK stand-in: an eID's carrier id. */
public class TeIDInfo {
    public final String idcarrier;

    public TeIDInfo(String idcarrier) { this.idcarrier = idcarrier; }

    public String getIdcarrier() { return idcarrier; }

    public String toJSONString() { return "{\"idcarrier\":\"" + idcarrier + "\"}"; }
}
