/*
 * Shows a three-step indicator for the document front, the back and the liveness check, made of
 * numbered markers, two connecting lines and three tip labels. The constructor sets the localized
 * tip texts and caches the marker and tip views. It also decodes the selected, default and done
 * marker drawables and reads the text and line colors from the config once. setStage maps an
 * OcrStage to a background for each marker, a color for each tip and a color for each line. It
 * applies a decoded drawable when there is one and falls back to a resource id otherwise.
 */
package com.veldavan.face.ocr.ui.widget;

import helper.ImageLoader;
import app.i18n.LangResources;
import helper.ResourceUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import session.OssSession;

import ocrverify.OcrBaseView;

import ocrcore.OcrStage;
import ocrcore.DocConfigHolder;

import ocrview.OcrGuideStageView;
import com.veldavan.face.R;

public class OCRGuideStageView
        extends OcrBaseView implements OcrGuideStageView {
    public final TextView stageOneView;
    public final TextView stageTwoView;
    public final TextView stageThreeView;

    public final Drawable selectedBg;
    public final Drawable defaultBg;
    public final Drawable doneBg;

    public final int selectedTxtColor;
    public final int defaultTxtColor;
    public final int lineSelectedColor;
    public final int lineDefaultColor;

    public final TextView frontTipView;
    public final TextView backTipView;
    public final TextView livenessTipView;

    public OCRGuideStageView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        // The tip texts are set through rootView from the base class. The same tip views are then
        // looked up again through findViewById for the fields below.
        View v = this.rootView;
        if (v != null) {
            TextView front = v.findViewById(R.id.dtf_stage_front_tip);
            if (front != null) {
                front.setText(LangResources.getDocString(getContext(), "stageFrontTips", R.string.dtf_stageFrontTips));
            }
            TextView back = v.findViewById(R.id.dtf_stage_back_tip);
            if (back != null) {
                back.setText(LangResources.getDocString(getContext(), "stageBackTips", R.string.dtf_stageBackTips));
            }
            TextView liveness = v.findViewById(R.id.dtf_stage_liveness_tip);
            if (liveness != null) {
                liveness.setText(LangResources.getDocString(getContext(), "stageLivenessTips", R.string.dtf_stageLivenessTips));
            }
        }

        stageOneView = findViewById(R.id.dtf_stage_one);
        stageTwoView = findViewById(R.id.dtf_stage_two);
        stageThreeView = findViewById(R.id.dtf_stage_three);
        frontTipView = findViewById(R.id.dtf_stage_front_tip);
        backTipView = findViewById(R.id.dtf_stage_back_tip);
        livenessTipView = findViewById(R.id.dtf_stage_liveness_tip);

        // Each of the three marker drawables is decoded from the configured Base64 value and path.
        // When one is null, setStage uses the matching resource id for it.
        selectedBg = ImageLoader.decodeDrawable(
            -1,
            DocConfigHolder.getConfig().getStageSelectedBgBase64(),
            DocConfigHolder.getConfig().getStageSelectedBgPath()
        );
        defaultBg = ImageLoader.decodeDrawable(
            -1,
            DocConfigHolder.getConfig().getStageDefaultBgBase64(),
            DocConfigHolder.getConfig().getStageDefaultBgPath()
        );
        doneBg = ImageLoader.decodeDrawable(
            -1,
            DocConfigHolder.getConfig().getStageDoneBgBase64(),
            DocConfigHolder.getConfig().getStageDoneBgPath()
        );

        selectedTxtColor = DocConfigHolder.getConfig().getStageSelectedTxtColor(
            OssSession.getInstance().getAppContext(), R.color.dtf_text_primary);
        defaultTxtColor = DocConfigHolder.getConfig().getStageDefaultTxtColor(
            OssSession.getInstance().getAppContext(), R.color.dtf_text_secondary);
        // The selected line color falls back to the resource named "dtf_ocr_theme". Every other
        // color falls back to a fixed color resource.
        lineSelectedColor = DocConfigHolder.getConfig().getStageLineSelectedColor(
            OssSession.getInstance().getAppContext(),
            ResourceUtils.getResourceId("dtf_ocr_theme")
        );
        lineDefaultColor = DocConfigHolder.getConfig().getStageLineDefaultColor(
            OssSession.getInstance().getAppContext(), R.color.dtf_disabled_bg);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_guide_stage;
    }

    /**
     * Example for DTFOCRVerifyBack: the first line is selected and the second is default. Marker
     * one is done and its text cleared, marker two is selected and marker three is default. Tips
     * one and two get the selected color and tip three the default color. A stage matching none of
     * the three branches leaves every value at zero. The markers then get
     * setBackgroundResource(0), which removes their background, and the lines and tips get color
     * 0, which is fully transparent.
     */
    @Override
    public void setStage(OcrStage stage) {
        View line12 = findViewById(R.id.dtf_stage_line_one);
        View line23 = findViewById(R.id.dtf_stage_line_two);

        // Marker backgrounds (drawable first, resource as fallback), tip colors and line colors per stage
        int bgRes1 = 0;
        Drawable bgDraw1 = null;
        int bgRes2 = 0;
        Drawable bgDraw2 = null;
        int bgRes3 = 0;
        Drawable bgDraw3 = null;
        int lineColor12 = 0, lineColor23 = 0;
        int tipColor1 = 0, tipColor2 = 0, tipColor3 = 0;
        if (stage == OcrStage.DTFOCRVerifyFront) {
            lineColor12 = lineDefaultColor;
            lineColor23 = lineDefaultColor;
            bgRes1 = ResourceUtils.getResourceId("comm_stage_icon");
            bgDraw1 = selectedBg;
            tipColor1 = selectedTxtColor;
            bgRes2 = R.mipmap.dtf_stage_default;
            bgDraw2 = defaultBg;
            tipColor2 = defaultTxtColor;
            bgRes3 = R.mipmap.dtf_stage_default;
            bgDraw3 = defaultBg;
            tipColor3 = defaultTxtColor;
        } else if (stage == OcrStage.DTFOCRVerifyBack) {
            lineColor12 = lineSelectedColor;
            lineColor23 = lineDefaultColor;
            bgRes1 = ResourceUtils.getResourceId("comm_stage_finish_icon");
            bgDraw1 = doneBg;
            // Once a step is done, its marker number is cleared so only the done background shows.
            stageOneView.setText("");
            tipColor1 = selectedTxtColor;
            bgRes2 = ResourceUtils.getResourceId("comm_stage_icon");
            bgDraw2 = selectedBg;
            tipColor2 = selectedTxtColor;
            bgRes3 = R.mipmap.dtf_stage_default;
            bgDraw3 = defaultBg;
            tipColor3 = defaultTxtColor;
        } else if (OcrStage.DTFOCRVerifyTransition == stage) {
            lineColor12 = lineSelectedColor;
            lineColor23 = lineSelectedColor;
            // In the transition stage both earlier markers count as done, so both lose their text
            // and both lines use the selected color.
            stageOneView.setText("");
            bgRes1 = ResourceUtils.getResourceId("comm_stage_finish_icon");
            bgDraw1 = doneBg;
            stageTwoView.setText("");
            tipColor1 = selectedTxtColor;
            bgRes2 = ResourceUtils.getResourceId("comm_stage_finish_icon");
            bgDraw2 = doneBg;
            tipColor2 = selectedTxtColor;
            bgRes3 = ResourceUtils.getResourceId("comm_stage_icon");
            bgDraw3 = selectedBg;
            tipColor3 = selectedTxtColor;
        }

        if (line12 != null) {
            line12.setBackgroundColor(lineColor12);
        }
        if (line23 != null) {
            line23.setBackgroundColor(lineColor23);
        }

        if (stageOneView != null) {
            // The cached config drawable takes priority. The resource id chosen for the stage is
            // used only when that drawable failed to decode.
            if (bgDraw1 != null) {
                stageOneView.setBackground(bgDraw1);
            } else {
                stageOneView.setBackgroundResource(bgRes1);
            }
        }
        if (stageTwoView != null) {
            if (bgDraw2 != null) {
                stageTwoView.setBackground(bgDraw2);
            } else {
                stageTwoView.setBackgroundResource(bgRes2);
            }
        }
        if (stageThreeView != null) {
            if (bgDraw3 != null) {
                stageThreeView.setBackground(bgDraw3);
            } else {
                stageThreeView.setBackgroundResource(bgRes3);
            }
        }

        // Tip colors are applied on every call, so moving back to an earlier stage restores the
        // default colors too.
        if (frontTipView != null) {
            frontTipView.setTextColor(tipColor1);
        }
        if (backTipView != null) {
            backTipView.setTextColor(tipColor2);
        }
        if (livenessTipView != null) {
            livenessTipView.setTextColor(tipColor3);
        }
    }
}
