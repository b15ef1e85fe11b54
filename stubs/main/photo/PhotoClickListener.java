// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package photo;

import android.view.View;

import com.veldavan.face.ocr.ui.widget.OCRPhotoView;

/** Verification kit stand-in: kind 0 is a tap on the photo, kind 1 on the take-photo link. */
public class PhotoClickListener implements View.OnClickListener {
    public final OCRPhotoView owner;
    public final int kind;

    public PhotoClickListener(OCRPhotoView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (owner.clickListener == null) return;
        if (kind == 0) owner.clickListener.onPhotoClick();
        else owner.clickListener.onTakeRequestClick();
    }
}
