// Stand-in for the face kit's screen-evidence recorder (SDK not available): the recording service's binder interface.
package wishverify;

import android.content.Intent;

public interface RecordControl {
    void sendEvent(String type, String data);

    void cancelRecord();

    void stopRecord();

    void setCallback(Intent intent, RecordCallback callback);
}
