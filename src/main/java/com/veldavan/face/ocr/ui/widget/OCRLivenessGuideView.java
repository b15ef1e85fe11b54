/*
 * Shows a fixed guide for the liveness step: a tips line and a message, each with localized text
 * and a configured color, plus an optional configured image. It has no behavior beyond that setup
 * and its layout id.
 */
package com.veldavan.face.ocr.ui.widget;

import helper.ImageLoader;
import app.i18n.LangResources;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import session.OssSession;

import ocrverify.OcrBaseView;

import ocrcore.DocConfigHolder;
import com.veldavan.face.R;

public class OCRLivenessGuideView
        extends OcrBaseView {
    public OCRLivenessGuideView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        TextView tipsView = findViewById(R.id.dtf_liveness_tips);
        if (tipsView != null) {
            // The text is looked up under the key "livenessTips", and its fallback is the same
            // string resource the stage indicator uses for its liveness tip.
            tipsView.setText(
                    LangResources.getDocString(
                            OssSession.getInstance().getAppContext(),
                            "livenessTips",
                            R.string.dtf_stageLivenessTips));
            // Colors are resolved through the app context from OssSession, not the view's context,
            // with a color resource as fallback.
            int color =
                    DocConfigHolder.getConfig()
                            .getLivenessTipsColor(
                                    OssSession.getInstance().getAppContext(), R.color.dtf_text_primary);
            tipsView.setTextColor(color);
        }

        TextView msgView = findViewById(R.id.dtf_liveness_msg);
        if (msgView != null) {
            msgView.setText(
                    LangResources.getDocString(
                            OssSession.getInstance().getAppContext(), "livenessMsg", R.string.dtf_livenessMsg));
            int color =
                    DocConfigHolder.getConfig()
                            .getLivenessMsgColor(
                                    OssSession.getInstance().getAppContext(), R.color.dtf_liveness_msg_txt);
            msgView.setTextColor(color);
        }

        ImageView guideImg = findViewById(R.id.dtf_liveness_img);
        if (guideImg != null) {
            Bitmap bmp =
                    ImageLoader.decodeBitmap(
                            DocConfigHolder.getConfig().getLivenessImgBase64(),
                            DocConfigHolder.getConfig().getLivenessImgPath());
            // The image is replaced only when decoding succeeds. Otherwise the image from the
            // layout stays.
            if (bmp != null) {
                guideImg.setImageBitmap(bmp);
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_liveness_guide;
    }
}
