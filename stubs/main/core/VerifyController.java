// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package core;

import android.content.Context;

/** Face SDK stand-in: the face verification controller (session, video task, error end). */
public class VerifyController {
    public static final Settings settings = new Settings();
    public Object session;
    public Object videoTask;
    public Context context;
    public int errorCode;

    public static class Settings {
        public boolean videoEnabled;
    }

    public void finishWithError(int code) {
        errorCode = code;
        session = null;
    }
}
