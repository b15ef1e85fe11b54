/*
 * Shows a clickable overlay in one of two modes: a prompt asking the user to photograph a
 * document, or a notice that identification failed. setupRequiredContent picks localized strings
 * from the error flag and the source, then hands them to applyContent. applyContent fills the
 * picture, exit icon, title and divider. In error mode it also fills the message, hint and confirm
 * button. Images and colors come from the DocConfigHolder config, with bundled resources as
 * fallbacks. The callback stored by setOnClickListener is read when setupRequiredContent runs, so
 * it must be set before that call to reach the confirm button.
 */
package com.veldavan.face.ocr.ui.overlay;

import helper.ImageLoader;
import app.i18n.LangResources;
import helper.ResourceUtils;

import action.ClickHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import session.OssSession;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.custom.DocConfig;

import ocrcore.DocConfigHolder;

import dialog.ConfirmListener;
import com.veldavan.face.R;

public class OcrPhotoRequiredOverlay extends FrameLayout {
    public IDTUICallBack.MessageBoxCallBack messageBoxCallback;
    public final ImageView exitIcon;

    public OcrPhotoRequiredOverlay(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // A clickable view consumes the touches it receives, so taps on the overlay do not fall
        // through to the views underneath it.
        setClickable(true);
        // Inflation must come before the findViewById calls. The exit icon and every view filled
        // later live in the layout that getLayoutId returns.
        LayoutInflater.from(ctx).inflate(getLayoutId(), this);
        exitIcon = findViewById(R.id.dtf_required_exit);
        if (exitIcon != null) {
            exitIcon.setOnClickListener(new action.ClickHandler(7, this));
        }
    }

    public int getLayoutId() {
        return R.layout.dtf_ocr_photo_required;
    }

    /**
     * This overloads View.setOnClickListener because the parameter type differs. It only stores
     * the callback, which setupRequiredContent later passes to the confirm button in error mode.
     */
    public void setOnClickListener(IDTUICallBack.MessageBoxCallBack callback) {
        messageBoxCallback = callback;
    }

    /**
     * isError chooses between the identify-fail getters and the take-request getters for each
     * element. msg, hint, btnText and cb are read only when isError is true. Each view is looked
     * up by id and skipped if the layout does not contain it.
     */
    public final void applyContent(boolean isError, String title, String msg, String hint, String btnText, IDTUICallBack.MessageBoxCallBack cb) {
        ImageView picView = findViewById(R.id.dtf_required_pic);
        if (picView != null) {
            Bitmap bmp;
            if (isError) {
                // The configured image is decoded from the Base64 value and the path. A null
                // result sends control to the bundled fallback below.
                bmp = ImageLoader.decodeBitmap(
                    DocConfigHolder.getConfig().getDialogIdentifyFailImgBase64(),
                    DocConfigHolder.getConfig().getDialogIdentifyFailImgPath()
                );
            } else {
                bmp = ImageLoader.decodeBitmap(
                    DocConfigHolder.getConfig().getTakeRequestImgBase64(),
                    DocConfigHolder.getConfig().getTakeRequestImgPath()
                );
            }
            if (bmp != null) {
                picView.setImageBitmap(bmp);
            } else {
                // The same locale-based fallback is used in both modes: the Chinese image for a
                // Chinese locale, the English one otherwise.
                picView.setImageResource(
                    LangResources.isChineseLocale() ? R.mipmap.dtf_take_request_zh : R.mipmap.dtf_take_request_en
                );
            }
        }

        if (exitIcon != null) {
            Bitmap exitBmp;
            if (isError) {
                exitBmp = ImageLoader.decodeBitmap(
                    DocConfigHolder.getConfig().getDialogIdentifyFailExitIconBase64(),
                    DocConfigHolder.getConfig().getDialogIdentifyFailExitIconPath()
                );
            } else {
                exitBmp = ImageLoader.decodeBitmap(
                    DocConfigHolder.getConfig().getTakeRequestExitIconBase64(),
                    DocConfigHolder.getConfig().getTakeRequestExitIconPath()
                );
            }
            // The exit icon has no bundled fallback here. When decoding yields null, the image
            // from the layout stays.
            if (exitBmp != null) {
                exitIcon.setImageBitmap(exitBmp);
            }
        }

        TextView titleView = findViewById(R.id.dtf_required_title);
        if (titleView != null) {
            titleView.setText(title);
            DocConfig cfg = DocConfigHolder.getConfig();
            Context ctx = OssSession.getInstance().getAppContext();
            // Each color getter takes the app context and a color resource to use when the config
            // sets no color.
            int color = isError
                ? cfg.getDialogIdentifyFailTitleColor(ctx, R.color.dtf_text_primary)
                : cfg.getTakeRequestTitleColor(ctx, R.color.dtf_text_primary);
            titleView.setTextColor(color);
        }

        View divider = findViewById(R.id.dtf_required_divider);
        if (divider != null) {
            // GONE hides the divider and removes it from layout, so the prompt mode takes up no
            // space for it.
            divider.setVisibility(isError ? VISIBLE : GONE);
        }

        // In prompt mode the message, hint and button views are left untouched and keep whatever
        // they showed before.
        if (isError) {
            TextView msgView = findViewById(R.id.dtf_required_msg);
            if (msgView != null) {
                msgView.setText(msg);
                msgView.setTextColor(
                    DocConfigHolder.getConfig().getDialogIdentifyFailTxtColor(
                        OssSession.getInstance().getAppContext(), R.color.dtf_text_primary
                    )
                );
            }

            TextView hintView = findViewById(R.id.dtf_required_hint);
            if (hintView != null) {
                hintView.setText(hint);
                hintView.setTextColor(
                    DocConfigHolder.getConfig().getDialogIdentifyFailHintColor(
                        OssSession.getInstance().getAppContext(), R.color.dtf_text_secondary
                    )
                );
            }

            TextView btnView = findViewById(R.id.dtf_required_confirm);
            if (btnView != null) {
                btnView.setText(btnText);
                btnView.setTextColor(ResourceUtils.getResourceId("dtf_ocr_theme"));
                btnView.setTextColor(
                    DocConfigHolder.getConfig().getDialogIdentifyFailConfirmColor(
                        OssSession.getInstance().getAppContext(),
                        ResourceUtils.getResourceId("dtf_ocr_theme")
                    )
                );
                // A new ConfirmListener wraps this overlay and cb on every error-mode call. cb may
                // be null if no callback was stored.
                btnView.setOnClickListener(new dialog.ConfirmListener(this, cb));
            }
        }
    }

    /**
     * Example: isError true with source "camera" gives the retry label. Any other source,
     * including null, gives the re-upload label, because equals is called on the literal and is
     * null-safe.
     */
    public final void setupRequiredContent(boolean isError, String source) {
        String title, msg, hint, btnText;
        boolean showExtra = false;
        IDTUICallBack.MessageBoxCallBack cb = null;

        Context ctx = getContext();
        if (isError) {
            title = LangResources.getDocString(ctx, "dialogIdentityFailTitle", R.string.dtf_dialogIdentityFailTitle);
            msg = LangResources.getDocString(getContext(), "dialogIdentityFailRequireTitle", R.string.dtf_dialogIdentityFailRequireTitle);
            hint = LangResources.getDocString(getContext(), "dialogIdentityFailRequireMsg", R.string.dtf_dialogIdentityFailRequireMsg);
            if ("camera".equals(source)) {
                btnText = LangResources.getDocString(getContext(), "dialogIdentityFailRetry", R.string.dtf_dialogIdentityFailRetry);
            } else {
                btnText = LangResources.getDocString(getContext(), "dialogIdentityFailReUpload", R.string.dtf_dialogIdentityFailReUpload);
            }
            cb = messageBoxCallback;
            showExtra = true;
        } else {
            title = LangResources.getDocString(ctx, "takeRequireTitle", R.string.dtf_takeRequireTitle);
            cb = messageBoxCallback;
            // Empty strings are passed only as placeholders, since applyContent ignores msg, hint
            // and btnText outside error mode.
            msg = "";
            hint = "";
            btnText = "";
        }

        // showExtra ends up equal to isError in both branches, so it decides the mode applyContent
        // draws.
        applyContent(showExtra, title, msg, hint, btnText, cb);
    }
}
