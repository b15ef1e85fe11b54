/*
 * Base for activities that pick images or videos through PictureSelector. openPicker builds the
 * gallery from the requested MIME types and passes a ResultCallback created with this activity to
 * forResult. An empty type list skips the picker and calls onPicturesSelected with null at once.
 * storagePermissions holds the media-images permission on API 33 and above, and the read and write
 * storage permissions below it.
 */
package app.listeners;

import android.os.Build;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;

import java.util.Arrays;
import java.util.List;

import app.engine.PictureEngine;
import app.shared.ResultCallback;

public abstract class PictureSelectActivity extends BaseActivity {
    public static final String[] storagePermissions;

    public abstract void onPicturesSelected(List list);

    static {
        storagePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_IMAGES"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    public final void openPicker(String[] fileTypes, boolean isMultiSelect) {
        if (fileTypes.length == 0) {
            onPicturesSelected(null);
            return;
        }
        // Only the first type decides the gallery kind. For example, {"video/mp4", "image/png"}
        // opens the video gallery, and a first type starting with neither prefix keeps the
        // all-media gallery.
        int mimeType = SelectMimeType.ofAll();
        if (fileTypes[0].startsWith("video")) {
            mimeType = SelectMimeType.TYPE_VIDEO;
        } else if (fileTypes[0].startsWith("image")) {
            mimeType = SelectMimeType.TYPE_IMAGE;
        }
        // A single wildcard type needs no query filter
        String[] queryTypes = (fileTypes.length <= 1 && Arrays.asList("image/*", "video/*").contains(fileTypes[0])) ? new String[0] : fileTypes;
        // The camera entry is hidden and GIFs are allowed. At most 9 items can be picked when
        // multiple selection is on.
        PictureSelector.create(this)
                .openGallery(mimeType)
                .setImageEngine(PictureEngine.INSTANCE)
                .isDisplayCamera(false)
                .setSelectionMode(isMultiSelect ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setQueryOnlyMimeType(Arrays.copyOf(queryTypes, queryTypes.length))
                .setMaxSelectNum(9)
                .isGif(true)
                .forResult(new ResultCallback(this));
    }
}
