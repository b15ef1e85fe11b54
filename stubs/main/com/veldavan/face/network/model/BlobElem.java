// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.network.model;

import java.util.List;

/** Verification kit stand-in: wire bean of one blob element. */
public class BlobElem {
    public String subType;
    public int idx;
    public String version;
    public String type;
    public List faceInfos;
    public String content;
}
