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

/**
 * Form showing the recognized name and number for the user to check and edit. getInfo reads the
 * values back.
 */
public class OCRInfoView
        extends OcrBaseView implements OcrInfoView {
    public OCRInfoView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        // One handler instance is shared by both clear views below.
        action.ClickHandler handler = new action.ClickHandler(9, this);

        TextView namePrompt = findViewById(2131296479);
        if (namePrompt != null) {
            namePrompt.setText(
                LangResources.getDocString(ctx, "certNameTitle", 2131886250));
            namePrompt.setTextColor(
                DocConfigHolder.getConfig().getInfoCertNameColor(
                    OssSession.getInstance().getAppContext(), 2131099783));
        }

        TextView noPrompt = findViewById(2131296480);
        if (noPrompt != null) {
            noPrompt.setText(
                LangResources.getDocString(ctx, "certNoTitle", 2131886251));
            noPrompt.setTextColor(
                DocConfigHolder.getConfig().getInfoCertNoColor(
                    OssSession.getInstance().getAppContext(), 2131099783));
        }

        TextView checkTip = findViewById(2131296484);
        if (checkTip != null) {
            checkTip.setText(
                LangResources.getDocString(ctx, "resultCheckTips", 2131886252));
            checkTip.setTextColor(
                DocConfigHolder.getConfig().getInfoNoticeTxtColor(
                    OssSession.getInstance().getAppContext(),
                    ResourceUtils.getResourceId("dtf_ocr_theme")));
        }

        Drawable clearIcon = ImageLoader.decodeDrawable(
            -1,
            DocConfigHolder.getConfig().getCleanIconBase64(),
            DocConfigHolder.getConfig().getCleanIconPath()
        );
        View clearBtn = findViewById(2131296604);
        if (clearBtn != null) {
            clearBtn.setOnClickListener(handler);
            // If no icon decodes, the clear button keeps its layout background.
            if (clearIcon != null) {
                LangResources.setViewBackground(clearBtn, clearIcon);
            }
        }

        View clearImg = findViewById(2131296605);
        if (clearImg != null) {
            clearImg.setOnClickListener(handler);
            if (clearIcon != null) {
                LangResources.setViewBackground(clearImg, clearIcon);
            }
        }

        View banner = findViewById(2131296666);
        if (banner != null) {
            // This getter takes a color resource name as its default rather than a numeric id.
            banner.setBackgroundColor(
                DocConfigHolder.getConfig().getInfoNoticeBgColor(
                    OssSession.getInstance().getAppContext(),
                    "dtf_ocr_notice_bg"));
        }

        View tipIcon = findViewById(2131296610);
        if (tipIcon != null) {
            Drawable iconDraw = ImageLoader.decodeDrawable(
                -1,
                DocConfigHolder.getConfig().getInfoNoticeIconBase64(),
                DocConfigHolder.getConfig().getInfoNoticeIconPath()
            );
            // Falls back to the bundled notice icon when no configured icon decodes.
            if (iconDraw == null) {
                tipIcon.setBackgroundResource(
                    ResourceUtils.getResourceId("dtf_ocr_icon_notice"));
            } else {
                LangResources.setViewBackground(tipIcon, iconDraw);
            }
        }

        // In both editable fields, the text color comes from the result config and the hint color
        // from the info config.
        TextView nameEdit = findViewById(2131296781);
        if (nameEdit != null) {
            nameEdit.setTextColor(
                DocConfigHolder.getConfig().getResultCertNameColor(
                    OssSession.getInstance().getAppContext(), 2131099783));
            nameEdit.setHintTextColor(
                DocConfigHolder.getConfig().getInfoHintColor(
                    OssSession.getInstance().getAppContext(), 2131099793));
            nameEdit.setHint(
                LangResources.getDocString(ctx, "certNameHint", 2131886260));
        }

        TextView noEdit = findViewById(2131296780);
        if (noEdit != null) {
            noEdit.setTextColor(
                DocConfigHolder.getConfig().getResultCertNoColor(
                    OssSession.getInstance().getAppContext(), 2131099783));
            noEdit.setHintTextColor(
                DocConfigHolder.getConfig().getInfoHintColor(
                    OssSession.getInstance().getAppContext(), 2131099793));
            noEdit.setHint(
                LangResources.getDocString(ctx, "certNoHint", 2131886261));
        }
    }

    @Override
    public int getLayoutID() {
        return 2131492952;
    }

    @Override
    public OCRInfo getInfo() {
        OCRInfo info = new OCRInfo();
        TextView nameView = findViewById(2131296781);
        if (nameView != null) {
            info.name = nameView.getText().toString();
        }
        TextView noView = findViewById(2131296780);
        if (noView != null) {
            info.num = noView.getText().toString();
        }
        return info;
    }
}
