package com.veldavan.face.network.model;

/** Verification kit stand-in: wire bean of the client in the behaviour log. */
public class BisClientInfo {
    public String clientVer;
    public String model;
    public String os;
    public String osVer;

    public void setClientVer(String v) { clientVer = v; }
    public void setModel(String v) { model = v; }
    public void setOs(String v) { os = v; }
    public void setOsVer(String v) { osVer = v; }
}
