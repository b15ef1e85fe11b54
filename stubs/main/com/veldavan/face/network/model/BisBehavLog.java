// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package com.veldavan.face.network.model;

import java.util.List;

/** Verification kit stand-in: wire bean of the behaviour log. */
public class BisBehavLog {
    public BisBehavCommon behavCommon;
    public List behavTask;
    public BisBehavToken behavToken;
    public BisClientInfo clientInfo;

    public void setBehavCommon(BisBehavCommon v) { behavCommon = v; }
    public void setBehavTask(List v) { behavTask = v; }
    public void setBehavToken(BisBehavToken v) { behavToken = v; }
    public void setClientInfo(BisClientInfo v) { clientInfo = v; }
}
