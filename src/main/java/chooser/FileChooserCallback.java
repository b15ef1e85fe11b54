package chooser;

import com.lantelio.app.b.ui.activity.WebActivity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of the storage permission request for a page's file input: granted opens the picker,
 * denied answers the page with no files.
 */
public final class FileChooserCallback implements Function1 {
    public final WebActivity activity;
    public final String[] acceptTypes;
    public final boolean multiple;
    public final String key;

    public FileChooserCallback(WebActivity activity, String[] acceptTypes, boolean multiple, String key) {
        this.activity = activity;
        this.acceptTypes = acceptTypes;
        this.multiple = multiple;
        this.key = key;
    }

    @Override
    public Object invoke(Object result) {
        // null: nothing had to be asked; else the system's answer per permission
        if (result == null || !((Map<?, ?>) result).containsValue(Boolean.FALSE)) {
            activity.openPicker(acceptTypes, multiple);
        } else {
            activity.onPicturesSelected(null);
        }
        return Unit.INSTANCE;
    }
}
