/*
 * Shows a document photo slot for the front or back side. It holds either a captured bitmap or a
 * placeholder with instructions. The constructor sends clicks on the photo and on the take-request
 * text to PhotoClickListener instances told apart by an index, sets the configured colors and the
 * choose icon, and decodes the front and back placeholders once. setPhotoImage shows a bitmap or
 * the placeholder for the side, then posts a ViewRunnable on the photo view. It rewrites the tip
 * texts only when no bitmap is given. setOnClickListener stores the PhotoClickCallback in
 * clickListener.
 */
package com.veldavan.face.ocr.ui.widget;

import helper.ImageLoader;
import app.i18n.LangResources;
import helper.ResourceUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import session.OssSession;

import ocrverify.OcrBaseView;

import action.ViewRunnable;

import ocrcore.DocConfigHolder;

import contract.PhotoClickCallback;
import ocrview.OcrCardPhotoView;

import photo.PhotoClickListener;
import com.veldavan.face.R;

public class OCRPhotoView
    extends OcrBaseView
    implements OcrCardPhotoView {
    public PhotoClickCallback clickListener;
    public final TextView takeRequestView;
    public final TextView infoTipsView;
    public final TextView bottomTipsView;
    public final Drawable frontDefaultBg;
    public final Drawable backDefaultBg;

    public OCRPhotoView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        View photoView = findViewById(R.id.dtf_photo_img);
        if (photoView != null) {
            // Both clickable views go through PhotoClickListener with this view. The second
            // argument, 0 here and 1 for the take-request text, tells the two sources apart.
            photoView.setOnClickListener(new PhotoClickListener(this, 0));
        }

        takeRequestView = findViewById(R.id.dtf_photo_take_request);
        if (takeRequestView != null) {
            takeRequestView.setOnClickListener(new PhotoClickListener(this, 1));
            takeRequestView.setTextColor(
                DocConfigHolder.getConfig().getTakeRequestColor(
                    OssSession.getInstance().getAppContext(),
                    ResourceUtils.getResourceId("dtf_ocr_theme")));
        }

        infoTipsView = findViewById(R.id.dtf_photo_info_tips);
        if (infoTipsView != null) {
            infoTipsView.setTextColor(
                DocConfigHolder.getConfig().getInfoTipsColor(
                    OssSession.getInstance().getAppContext(), R.color.dtf_text_primary));
        }

        bottomTipsView = findViewById(R.id.dtf_photo_bottom_tips);
        if (bottomTipsView != null) {
            bottomTipsView.setTextColor(
                DocConfigHolder.getConfig().getBottomTipsColor(
                    OssSession.getInstance().getAppContext(), R.color.dtf_text_secondary));
        }

        View chooseIcon = findViewById(R.id.dtf_photo_choose_icon);
        if (chooseIcon != null) {
            LangResources.setViewBackground(
                chooseIcon,
                ImageLoader.decodeDrawable(
                    -1,
                    DocConfigHolder.getConfig().getChooseEnterIconBase64(),
                    DocConfigHolder.getConfig().getChooseEnterIconPath()));
        }

        // The placeholders are decoded once here and reused by each setPhotoImage call that has no
        // bitmap.
        frontDefaultBg = ImageLoader.decodeDrawable(
            -1,
            DocConfigHolder.getConfig().getFrontDefaultImgBase64(),
            DocConfigHolder.getConfig().getFrontDefaultImgPath());
        backDefaultBg = ImageLoader.decodeDrawable(
            -1,
            DocConfigHolder.getConfig().getBackDefaultImgBase64(),
            DocConfigHolder.getConfig().getBackDefaultImgPath());
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_photo_view;
    }

    /**
     * A bitmap goes into an ImageView through setImageBitmap. Any other view type gets it as a
     * BitmapDrawable background built with the app resources. With a null bitmap, the side's
     * configured placeholder is used, or the bundled front or back card image.
     */
    public final void setPhotoImage(boolean isFront, Bitmap result) {
        View photoView = findViewById(R.id.dtf_photo_img);
        if (photoView != null) {
            if (result != null) {
                if (photoView instanceof ImageView) {
                    ((ImageView) photoView).setImageBitmap(result);
                } else {
                    photoView.setBackground(
                        new BitmapDrawable(
                            OssSession.getInstance().getAppContext().getResources(),
                            result));
                }
            } else {
                LangResources.setDrawableOrResource(
                    photoView,
                    isFront ? frontDefaultBg : backDefaultBg,
                    isFront ? R.mipmap.dtf_card_front : R.mipmap.dtf_card_back);
            }
            // The runnable is posted in both cases, so it runs later on the UI thread after the
            // new image or background is in place.
            photoView.post(new ViewRunnable(1, photoView));
        }

        // When a bitmap is given, the tip and take-request texts keep their earlier values.
        if (result == null) {
            String tip = LangResources.getDocString(
                OssSession.getInstance().getAppContext(),
                isFront
                    ? "frontInfoTips"
                    : "backInfoTips",
                isFront
                    ? R.string.dtf_frontInfoTips
                    : R.string.dtf_backInfoTips);
            String bottomTip = LangResources.getDocString(
                OssSession.getInstance().getAppContext(),
                isFront
                    ? "frontInfoBottomTips"
                    : "backInfoBottomTips",
                isFront
                    ? R.string.dtf_frontInfoBottomTips
                    : R.string.dtf_backInfoBottomTips);

            if (infoTipsView != null) {
                infoTipsView.setText(tip);
            }
            if (bottomTipsView != null) {
                bottomTipsView.setText(bottomTip);
            }
            if (takeRequestView != null) {
                // The take-request text is looked up under the key "takeRequireTxt", with the
                // take-require title string as its fallback.
                takeRequestView.setText(
                    LangResources.getDocString(OssSession.getInstance().getAppContext(), "takeRequireTxt", R.string.dtf_takeRequireTitle));
            }
        }
    }

    @Override
    public void setOnClickListener(PhotoClickCallback listener) {
        clickListener = listener;
    }
}
