/*
 * Draws a bottom "next" button whose enabled and disabled colors are read once from the config
 * when the view is built. updateButton applies the text, enabled flag and matching colors.
 * setOnClickListener only stores the listener in clickListener.
 */
package com.veldavan.face.ocr.ui.widget;

import helper.ResourceUtils;

import action.ClickHandler;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import session.OssSession;

import com.veldavan.face.ocr.ui.custom.DocConfig;

import ocrverify.OcrBaseView;

import ocrcore.DocConfigHolder;

import ocrview.OcrBottomBtnView;
import com.veldavan.face.R;

public class OCRBottomBtnView
        extends OcrBaseView implements OcrBottomBtnView {
    public final Button nextButton;
    public View.OnClickListener clickListener;
    /**
     * The -1 starting values never survive, because the constructor overwrites all four colors
     * from the config.
     */
    public int enabledBgColor = -1;
    public int enabledTxtColor = -1;
    public int disabledBgColor = -1;
    public int disabledTxtColor = -1;

    public OCRBottomBtnView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        nextButton = findViewById(R.id.dtf_next_btn);
        if (nextButton != null) {
            nextButton.setOnClickListener(new action.ClickHandler(8, this));
        }

        DocConfig cfg = DocConfigHolder.getConfig();
        Context appCtx = OssSession.getInstance().getAppContext();

        // The enabled background falls back to the resource named "dtf_ocr_theme", looked up by
        // name. The other three colors fall back to fixed color resources.
        enabledBgColor = cfg.getNextBgColor(appCtx, ResourceUtils.getResourceId("dtf_ocr_theme"));
        enabledTxtColor = cfg.getNextTxtColor(appCtx, R.color.dtf_next_txt);
        disabledBgColor = cfg.getNextDisableBgColor(appCtx, R.color.dtf_disabled_bg);
        disabledTxtColor = cfg.getNextDisableTxtColor(appCtx, R.color.dtf_next_txt);
    }

    /**
     * A null or empty label keeps the current text. The background is recolored only when it is a
     * ColorDrawable; any other background stays as it is. The enabled flag and the text color are
     * set on every call.
     */
    public final void updateButton(String label, boolean enabled) {
        if (nextButton == null) return;

        if (!TextUtils.isEmpty(label)) {
            nextButton.setText(label);
        }

        Drawable bg = nextButton.getBackground();
        if (bg instanceof ColorDrawable) {
            ((ColorDrawable) bg).setColor(enabled ? enabledBgColor : disabledBgColor);
        }

        nextButton.setEnabled(enabled);
        nextButton.setTextColor(enabled ? enabledTxtColor : disabledTxtColor);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_bottom_btn;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
