package app.shared;

import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import app.listeners.PictureSelectActivity;

/**
 * Hands the picker's choice to the screen as Uris; a cancel hands it null.
 */
public final class ResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final PictureSelectActivity activity;

    public ResultCallback(PictureSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (LocalMedia media : result) {
            // A content:// string from Android 10 on, a plain file path before
            String path = media.getPath();
            uris.add(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
        activity.onPicturesSelected(uris);
    }

    @Override
    public void onCancel() {
        activity.onPicturesSelected(null);
    }
}
