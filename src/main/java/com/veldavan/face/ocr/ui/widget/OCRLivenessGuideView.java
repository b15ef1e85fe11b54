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

/**
 * Guide shown before liveness. The tip, message and image can all be customized through config.
 */
public class OCRLivenessGuideView
        extends OcrBaseView {
    public OCRLivenessGuideView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        TextView tipsView = findViewById(2131296478);
        if (tipsView != null) {
            // Strings and colors are resolved against the session's app context, not this view's
            // context.
            tipsView.setText(
                    LangResources.getDocString(
                            OssSession.getInstance().getAppContext(),
                            "livenessTips",
                            2131886152));
            int color =
                    DocConfigHolder.getConfig()
                            .getLivenessTipsColor(
                                    OssSession.getInstance().getAppContext(), 2131099783);
            tipsView.setTextColor(color);
        }

        TextView msgView = findViewById(2131296477);
        if (msgView != null) {
            msgView.setText(
                    LangResources.getDocString(
                            OssSession.getInstance().getAppContext(), "livenessMsg", 2131886269));
            int color =
                    DocConfigHolder.getConfig()
                            .getLivenessMsgColor(
                                    OssSession.getInstance().getAppContext(), 2131099789);
            msgView.setTextColor(color);
        }

        ImageView guideImg = findViewById(2131296609);
        if (guideImg != null) {
            Bitmap bmp =
                    ImageLoader.decodeBitmap(
                            DocConfigHolder.getConfig().getLivenessImgBase64(),
                            DocConfigHolder.getConfig().getLivenessImgPath());
            // If no configured image decodes, the layout's image stays.
            if (bmp != null) {
                guideImg.setImageBitmap(bmp);
            }
        }
    }

    @Override
    public int getLayoutID() {
        return 2131492947;
    }
}
