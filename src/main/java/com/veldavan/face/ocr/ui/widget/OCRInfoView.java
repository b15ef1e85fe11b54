/*
 * Shows a form with the recognized document holder name and number so the user can review and edit
 * them. The constructor sets localized titles, hints and a notice line, and applies the configured
 * colors and icons. getInfo copies the current text of the two input fields into a new OCRInfo.
 */
package com.veldavan.face.ocr.ui.widget;

import helper.ImageLoader;
import app.i18n.LangResources;
import helper.ResourceUtils;

import action.ClickHandler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import session.OssSession;

import com.veldavan.face.network.model.OCRInfo;

import ocrverify.OcrBaseView;

import ocrcore.DocConfigHolder;

import ocrview.OcrInfoView;
import com.veldavan.face.R;

public class OCRInfoView
        extends OcrBaseView implements OcrInfoView {
    public OCRInfoView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        // One ClickHandler instance is shared by both clear controls, so a tap on either one goes
        // to the same handler.
        action.ClickHandler handler = new action.ClickHandler(9, this);

        TextView namePrompt = findViewById(R.id.dtf_cert_name_title);
        if (namePrompt != null) {
            namePrompt.setText(
                LangResources.getDocString(ctx, "certNameTitle", R.string.dtf_certNameTitle));
            namePrompt.setTextColor(
                DocConfigHolder.getConfig().getInfoCertNameColor(
                    OssSession.getInstance().getAppContext(), R.color.dtf_text_primary));
        }

        TextView noPrompt = findViewById(R.id.dtf_cert_no_title);
        if (noPrompt != null) {
            noPrompt.setText(
                LangResources.getDocString(ctx, "certNoTitle", R.string.dtf_certNoTitle));
            noPrompt.setTextColor(
                DocConfigHolder.getConfig().getInfoCertNoColor(
                    OssSession.getInstance().getAppContext(), R.color.dtf_text_primary));
        }

        TextView checkTip = findViewById(R.id.dtf_result_check_tips);
        if (checkTip != null) {
            checkTip.setText(
                LangResources.getDocString(ctx, "resultCheckTips", R.string.dtf_resultCheckTips));
            // The notice text color falls back to the resource named "dtf_ocr_theme", looked up by
            // name rather than through R.
            checkTip.setTextColor(
                DocConfigHolder.getConfig().getInfoNoticeTxtColor(
                    OssSession.getInstance().getAppContext(),
                    ResourceUtils.getResourceId("dtf_ocr_theme")));
        }

        // The clear icon is decoded once and reused for both clear controls. If it is null, both
        // keep the background set by the layout.
        Drawable clearIcon = ImageLoader.decodeDrawable(
            -1,
            DocConfigHolder.getConfig().getCleanIconBase64(),
            DocConfigHolder.getConfig().getCleanIconPath()
        );
        View clearBtn = findViewById(R.id.dtf_info_clear_btn);
        if (clearBtn != null) {
            clearBtn.setOnClickListener(handler);
            if (clearIcon != null) {
                LangResources.setViewBackground(clearBtn, clearIcon);
            }
        }

        View clearImg = findViewById(R.id.dtf_info_clear_img);
        if (clearImg != null) {
            clearImg.setOnClickListener(handler);
            if (clearIcon != null) {
                LangResources.setViewBackground(clearImg, clearIcon);
            }
        }

        View banner = findViewById(R.id.dtf_info_notice_banner);
        if (banner != null) {
            // Unlike the other color getters, this fallback is passed as a resource name string
            // rather than as an id.
            banner.setBackgroundColor(
                DocConfigHolder.getConfig().getInfoNoticeBgColor(
                    OssSession.getInstance().getAppContext(),
                    "dtf_ocr_notice_bg"));
        }

        View tipIcon = findViewById(R.id.dtf_info_notice_icon);
        if (tipIcon != null) {
            Drawable iconDraw = ImageLoader.decodeDrawable(
                -1,
                DocConfigHolder.getConfig().getInfoNoticeIconBase64(),
                DocConfigHolder.getConfig().getInfoNoticeIconPath()
            );
            // With no configured notice icon, the background comes from the resource named
            // "dtf_ocr_icon_notice".
            if (iconDraw == null) {
                tipIcon.setBackgroundResource(
                    ResourceUtils.getResourceId("dtf_ocr_icon_notice"));
            } else {
                LangResources.setViewBackground(tipIcon, iconDraw);
            }
        }

        TextView nameEdit = findViewById(R.id.dtf_info_cert_name);
        if (nameEdit != null) {
            // The input text color uses the result getters, while the hint color uses the info
            // getter that both fields share.
            nameEdit.setTextColor(
                DocConfigHolder.getConfig().getResultCertNameColor(
                    OssSession.getInstance().getAppContext(), R.color.dtf_text_primary));
            nameEdit.setHintTextColor(
                DocConfigHolder.getConfig().getInfoHintColor(
                    OssSession.getInstance().getAppContext(), R.color.dtf_input_hint));
            nameEdit.setHint(
                LangResources.getDocString(ctx, "certNameHint", R.string.dtf_certNameHint));
        }

        TextView noEdit = findViewById(R.id.dtf_info_cert_no);
        if (noEdit != null) {
            noEdit.setTextColor(
                DocConfigHolder.getConfig().getResultCertNoColor(
                    OssSession.getInstance().getAppContext(), R.color.dtf_text_primary));
            noEdit.setHintTextColor(
                DocConfigHolder.getConfig().getInfoHintColor(
                    OssSession.getInstance().getAppContext(), R.color.dtf_input_hint));
            noEdit.setHint(
                LangResources.getDocString(ctx, "certNoHint", R.string.dtf_certNoHint));
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_info_view;
    }

    /**
     * A field whose view is missing keeps the OCRInfo default. Text is copied as it is, without
     * trimming, so an empty field yields an empty string.
     */
    @Override
    public OCRInfo getInfo() {
        OCRInfo info = new OCRInfo();
        TextView nameView = findViewById(R.id.dtf_info_cert_name);
        if (nameView != null) {
            info.name = nameView.getText().toString();
        }
        TextView noView = findViewById(R.id.dtf_info_cert_no);
        if (noView != null) {
            info.num = noView.getText().toString();
        }
        return info;
    }
}
