// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.network.model;

import java.util.Map;

/** Verification kit stand-in: wire bean of the request meta. */
public class Meta {
    public int serialize;
    public String type;
    public Map score;
    public Map collectInfo;
}
