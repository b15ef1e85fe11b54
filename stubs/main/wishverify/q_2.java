// Stand-in for the face kit's screen-evidence recorder (SDK not available): the recording service's binder interface.
package wishverify;

import android.content.Intent;

public interface q_2 {
    void a(String type, String data);

    void cancelRecord();

    void a();

    void a(Intent intent, p_2 callback);
}
