package com.veldavan.face.network.model;

import java.util.Map;

/** Verification kit stand-in: wire bean of the request meta. */
public class Meta {
    public int serialize;
    public String type;
    public Map score;
    public Map collectInfo;
}
