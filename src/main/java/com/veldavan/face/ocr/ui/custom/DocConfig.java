/*
 * Holds the styling of the capture screens as raw strings (color values, image file paths and
 * Base64 image data), set one by one. Image getters return the stored string unchanged; color
 * getters pass the stored string, a Context and a caller's fallback to ColorUtils.resolveColor, so
 * a color is worked out at each read, not when set. Four methods gather one dialog's colors each
 * into a new DialogConfig with fixed dtf_dialog_* fallbacks. Three getters differ: the next-button
 * background may take the shared ColorOverrides value, the info notice background takes a parsed
 * string as fallback, and the cover alpha is parsed and range-checked with 0.8 as fallback.
 */
package com.veldavan.face.ocr.ui.custom;

import style.ColorUtils;
import i18n.DialogConfig;
import theme.ColorOverrides;

import android.content.Context;
import android.text.TextUtils;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.R;

/**
 * Every field starts as null and changes only through its own setter. The one exception is
 * nextBgColor, which getNextBgColor can also overwrite. No constructor fills anything, so an
 * object that was never configured passes null to every resolveColor call and returns null from
 * every image getter.
 */
public class DocConfig {
    /*页面资源*/
    private String stageDefaultTxtColor;
    /**
     * Stage text and line colors come in default and selected pairs. Each has its own getter with
     * a caller-supplied fallback, so the two states of the step indicator are styled independently
     * and setting one pair member leaves the other unset.
     */
    private String stageSelectedTxtColor;
    private String stageLineDefaultColor;
    private String stageLineSelectedColor;
    //导航栏
    private String stageDefaultBgPath;// 步骤资源未选中
    /**
     * Each step background has a path field and a Base64 field. Both are stored and returned as
     * given; this class never decodes or checks either form and never prefers one over the other,
     * so that choice belongs to whoever reads them.
     */
    private String stageDefaultBgBase64;
    private String stageSelectedBgPath;// 步骤资源选中
    private String stageSelectedBgBase64;
    private String stageDoneBgPath;// 步骤资源完成
    private String stageDoneBgBase64;

    private String exitIconBase64; // 退出按钮背景
    private String exitIconPath;

    private String frontDefaultImgBase64;// 正面默认图片
    private String frontDefaultImgPath;
    private String backDefaultImgBase64;// 反面默认图片
    private String backDefaultImgPath;
    private String livenessLoadingImgBase64;   // 活体加载图片
    private String livenessLoadingImgPath;
    private String livenessImgBase64;   // 活体默认图片
    private String livenessImgPath;

    private String infoNoticeIconBase64; // 信息页提示背景
    private String infoNoticeIconPath;

    private String dialogIdentifyFailImgBase64; // 身份证识别失败的弹窗图标
    private String dialogIdentifyFailImgPath;

    /*颜色*/
    private String resultCertNoColor;// 结果页身份证号码
    /**
     * Every color field is kept exactly as set and becomes an int only inside a getter, through
     * ColorUtils.resolveColor with a Context. A malformed value is therefore not rejected at set
     * time; whatever happens to it is decided at read time.
     */
    private String resultCertNameColor;// 结果页姓名
    private String livenessLoadingMsgColor; // 活体加载文字颜色
    private String livenessLoadingBgColor; // 活体加载背景颜色
    private String livenessMsgColor;   // 活体提示文字颜色
    private String livenessTipsColor;
    private String nextBgColor;
    private String nextTxtColor;
    private String nextDisableBgColor;
    private String nextDisableTxtColor;
    private String infoPageBgColor; // 背景色
    private String infoCertNoColor; // 身份证号码
    private String infoCertNameColor; // 姓名
    private String infoDividerColor; // 分隔线
    private String infoHintColor; // 提示字
    private String infoTipsColor; // 底部文案
    private String infoNoticeBgColor; // 信息页提示背景
    private String infoNoticeTxtColor; // 信息页提示文字
    private String takePhotoTipColor; // 拍照页的提示颜色
    /**
     * Held as text, not as a number. getTakePhotoCoverAlpha parses it on each call and returns 0.8
     * when it is empty, cannot be parsed, or is not strictly between 0 and 1.
     */
    private String takePhotoCoverAlpha; // 拍照页的非身份证区域背景色透明度
    /**
     * Although the note speaks of transparency, getOcrActionSheetMaskColor reads this field as a
     * color through ColorUtils.resolveColor. takePhotoCoverAlpha, by contrast, is parsed as a
     * number.
     */
    private String ocrActionSheetMaskColor; // 底部三按钮弹框的背景色透明度
    private String chooseEnterIconPath; // 拍照界面，点击阴影进入拍照的图标
    private String chooseEnterIconBase64; // 拍照界面，点击阴影进入拍照的图标
    private String cleanIconBase64; // 拍照界面，清空图片信息的图标
    private String cleanIconPath;
    private String bottomTipsColor; // 底部三按钮弹框的底部字体颜色
    private String chooseTakePhotoColor; // 底部三按钮弹框的拍照按钮字体颜色
    private String chooseFromAlbumColor; // 底部三按钮弹框的从相册中选择按钮字体颜色
    private String chooseCancelColor; // 底部三按钮弹框的从取消按钮字体颜色

    private String flashOnIconBase64; // 拍照界面，点击灯光开时的图标
    private String flashOnIconPath;
    private String flashOffIconBase64; // 拍照界面，点击灯光关时的图标
    private String flashOffIconPath;

    private String takePhotoRectBase64; // 拍照界面，主要是身份证边框颜色
    private String takePhotoRectPath;

    private String takePhotoIconBase64; // 拍照界面，拍照的图标
    private String takePhotoIconPath;
    private String takePhotoExitIconBase64; // 拍照界面，退出按钮图标
    private String takePhotoExitIconPath;

    private String photoConfirmIconBase64; // 拍照后界面，确认按钮图标
    private String photoConfirmIconPath; // 拍照后界面，确认按钮图标
    private String photoRetakeIconBase64; // 拍照后界面，重拍按钮图标
    private String photoRetakeIconPath; // 拍照后界面，重拍按钮图标

    private String takeRequestColor; //权限请求界面，主要是文字颜色
    private String takeRequestTitleColor;
    private String takeRequestImgBase64; // 权限请求界面，图片
    private String takeRequestImgPath;
    private String takeRequestExitIconBase64; // 权限请求界面，退出按钮图标
    private String takeRequestExitIconPath;

    /**
     * These four exit-dialog colors feed both getDialogExitConfig, which sets title, message,
     * confirm and cancel, and the four single getDialogExit* getters. A change made through a
     * setter therefore shows up in both paths.
     */
    private String dialogExitCancelColor;  //退出流程弹框
    private String dialogExitTitleColor;
    private String dialogExitMsgColor;
    private String dialogExitConfirmColor;

    /**
     * The identify-fail dialog has no DialogConfig builder. Its exit icon, its image and its four
     * colors (hint, title, text and confirm) are read only through single getters, and each color
     * getter takes a fallback from the caller.
     */
    private String dialogIdentifyFailExitIconBase64; // 弹框样式(识别失败过多次)，退出o按钮
    private String dialogIdentifyFailExitIconPath;
    private String dialogIdentifyFailHintColor; // 弹框样式(识别失败过多次)，特征
    private String dialogIdentifyFailTitleColor;  // 弹框样式(识别失败过多次)，标题
    private String dialogIdentifyFailTxtColor; // 文字
    private String dialogIdentifyFailConfirmColor; // 重新识别

    private String dialogFailTooManyMsgColor; //识别失败次数过多
    private String dialogFailTooManyTitleColor;
    private String dialogFailTooManyConfirmColor;

    private String dialogNetworkErrCancelColor; //网络异常弹窗
    private String dialogNetworkErrTitleColor;
    private String dialogNetworkErrMsgColor;
    private String dialogNetworkErrConfirmColor;

    /**
     * This dialog has no field named for confirm. dialogNoPermissionToSetColor fills that role and
     * is written into DialogConfig.confirm by getDialogNoPermissionConfig.
     */
    private String dialogNoPermissionCancelColor;
    private String dialogNoPermissionTitleColor;
    private String dialogNoPermissionMsgColor;
    private String dialogNoPermissionToSetColor;

    // The numeric defaults below are the dialog's default color resources (title, message, confirm, cancel).
    public DialogConfig getDialogExitConfig(Context context) {
        // A new DialogConfig is built on each call, and its slots hold resolved ints. Changing the
        // returned object afterwards does not affect this config or results from earlier calls.
        DialogConfig dialogConfig = new DialogConfig();
        // Each slot passes its stored string and the matching dtf_dialog_* resource to
        // resolveColor. An unset field still goes through the same call, so how null is handled is
        // decided inside ColorUtils.
        dialogConfig.title = ColorUtils.resolveColor(context, dialogExitTitleColor, R.color.dtf_dialog_title);
        dialogConfig.message = ColorUtils.resolveColor(context, dialogExitMsgColor, R.color.dtf_dialog_message);
        dialogConfig.confirm = ColorUtils.resolveColor(context, dialogExitConfirmColor, R.color.dtf_dialog_confirm);
        dialogConfig.cancel = ColorUtils.resolveColor(context, dialogExitCancelColor, R.color.dtf_dialog_cancel);
        return dialogConfig;
    }

    /**
     * Only title, message and confirm are set. This dialog has no cancel color field here, so
     * cancel is left as DialogConfig gives it.
     */
    public DialogConfig getDialogFailTooManyConfig(Context context) {
        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.title = ColorUtils.resolveColor(context, dialogFailTooManyTitleColor, R.color.dtf_dialog_title);
        dialogConfig.message = ColorUtils.resolveColor(context, dialogFailTooManyMsgColor, R.color.dtf_dialog_message);
        dialogConfig.confirm = ColorUtils.resolveColor(context, dialogFailTooManyConfirmColor, R.color.dtf_dialog_confirm);
        return dialogConfig;
    }

    /**
     * Same shape as getDialogExitConfig: all four slots are set, each paired with the same
     * dtf_dialog_* fallback that the other builders use for that slot.
     */
    public DialogConfig getDialogNetworkErrConfig(Context context) {
        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.title = ColorUtils.resolveColor(context, dialogNetworkErrTitleColor, R.color.dtf_dialog_title);
        dialogConfig.message = ColorUtils.resolveColor(context, dialogNetworkErrMsgColor, R.color.dtf_dialog_message);
        dialogConfig.confirm = ColorUtils.resolveColor(context, dialogNetworkErrConfirmColor, R.color.dtf_dialog_confirm);
        dialogConfig.cancel = ColorUtils.resolveColor(context, dialogNetworkErrCancelColor, R.color.dtf_dialog_cancel);
        return dialogConfig;
    }

    /**
     * Sets all four slots. Confirm is filled from dialogNoPermissionToSetColor, which makes this
     * the only builder whose confirm color comes from a field not named Confirm.
     */
    public DialogConfig getDialogNoPermissionConfig(Context context) {
        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.title = ColorUtils.resolveColor(context, dialogNoPermissionTitleColor, R.color.dtf_dialog_title);
        dialogConfig.message = ColorUtils.resolveColor(context, dialogNoPermissionMsgColor, R.color.dtf_dialog_message);
        dialogConfig.confirm = ColorUtils.resolveColor(context, dialogNoPermissionToSetColor, R.color.dtf_dialog_confirm);
        dialogConfig.cancel = ColorUtils.resolveColor(context, dialogNoPermissionCancelColor, R.color.dtf_dialog_cancel);
        return dialogConfig;
    }

    /**
     * Image getters like this one return the stored string unchanged, or null when it was never
     * set. Choosing between the Base64 form and the path form is left to the caller.
     */
    public String getBackDefaultImgBase64() {
        return backDefaultImgBase64;
    }

    public String getBackDefaultImgPath() {
        return backDefaultImgPath;
    }

    /**
     * Color getters like this one take their fallback resource id from the caller. The same field
     * can therefore resolve against different defaults in different screens.
     */
    public int getBottomTipsColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, bottomTipsColor, defaultResId);
    }

    public int getChooseCancelColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, chooseCancelColor, defaultResId);
    }

    public String getChooseEnterIconBase64() {
        return chooseEnterIconBase64;
    }

    public String getChooseEnterIconPath() {
        return chooseEnterIconPath;
    }

    public int getChooseFromAlbumColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, chooseFromAlbumColor, defaultResId);
    }

    public int getChooseTakePhotoColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, chooseTakePhotoColor, defaultResId);
    }

    public String getCleanIconBase64() {
        return cleanIconBase64;
    }

    public String getCleanIconPath() {
        return cleanIconPath;
    }

    /**
     * These single-color dialog getters read the same fields as the DialogConfig builders above,
     * but they take the fallback from the caller, not from fixed resources.
     */
    public int getDialogExitCancelColor(Context context, int defaultResId) {
        // Example: with dialogExitCancelColor unset, getDialogExitConfig hands resolveColor
        // R.color.dtf_dialog_cancel, while this getter hands it whatever id the caller passes. The
        // two paths can therefore be given different fallbacks for the same field.
        return ColorUtils.resolveColor(context, dialogExitCancelColor, defaultResId);
    }

    public int getDialogExitConfirmColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogExitConfirmColor, defaultResId);
    }

    public int getDialogExitMsgColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogExitMsgColor, defaultResId);
    }

    public int getDialogExitTitleColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogExitTitleColor, defaultResId);
    }

    public int getDialogFailTooManyConfirmColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogFailTooManyConfirmColor, defaultResId);
    }

    public int getDialogFailTooManyMsgColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogFailTooManyMsgColor, defaultResId);
    }

    public int getDialogFailTooManyTitleColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogFailTooManyTitleColor, defaultResId);
    }

    public int getDialogIdentifyFailConfirmColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogIdentifyFailConfirmColor, defaultResId);
    }

    public String getDialogIdentifyFailExitIconBase64() {
        return dialogIdentifyFailExitIconBase64;
    }

    public String getDialogIdentifyFailExitIconPath() {
        return dialogIdentifyFailExitIconPath;
    }

    public int getDialogIdentifyFailHintColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogIdentifyFailHintColor, defaultResId);
    }

    public String getDialogIdentifyFailImgBase64() {
        return dialogIdentifyFailImgBase64;
    }

    public String getDialogIdentifyFailImgPath() {
        return dialogIdentifyFailImgPath;
    }

    public int getDialogIdentifyFailTitleColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogIdentifyFailTitleColor, defaultResId);
    }

    public int getDialogIdentifyFailTxtColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogIdentifyFailTxtColor, defaultResId);
    }

    public int getDialogNetworkErrCancelColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogNetworkErrCancelColor, defaultResId);
    }

    public int getDialogNetworkErrConfirmColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogNetworkErrConfirmColor, defaultResId);
    }

    public int getDialogNetworkErrMsgColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogNetworkErrMsgColor, defaultResId);
    }

    public int getDialogNetworkErrTitleColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogNetworkErrTitleColor, defaultResId);
    }

    public int getDialogNoPermissionCancelColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogNoPermissionCancelColor, defaultResId);
    }

    public int getDialogNoPermissionMsgColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogNoPermissionMsgColor, defaultResId);
    }

    public int getDialogNoPermissionTitleColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogNoPermissionTitleColor, defaultResId);
    }

    public int getDialogNoPermissionToSetColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, dialogNoPermissionToSetColor, defaultResId);
    }

    public String getExitIconBase64() {
        return exitIconBase64;
    }

    public String getExitIconPath() {
        return exitIconPath;
    }

    public String getFlashOffIconBase64() {
        return flashOffIconBase64;
    }

    public String getFlashOffIconPath() {
        return flashOffIconPath;
    }

    public String getFlashOnIconBase64() {
        return flashOnIconBase64;
    }

    public String getFlashOnIconPath() {
        return flashOnIconPath;
    }

    public String getFrontDefaultImgBase64() {
        return frontDefaultImgBase64;
    }

    public String getFrontDefaultImgPath() {
        return frontDefaultImgPath;
    }

    public int getInfoCertNameColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, infoCertNameColor, defaultResId);
    }

    public int getInfoCertNoColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, infoCertNoColor, defaultResId);
    }

    public int getInfoDividerColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, infoDividerColor, defaultResId);
    }

    public int getInfoHintColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, infoHintColor, defaultResId);
    }

    /**
     * Unlike the other color getters, the fallback here is not a resource id from the caller. It
     * is the int that ColorUtils.parseColor returns for the caller's color string, passed in the
     * same int slot the other getters fill with a resource id.
     */
    public int getInfoNoticeBgColor(Context context, String defaultColorStr) {
        // ColorUtils.parseColor runs on every call, even when infoNoticeBgColor is set, because
        // Java evaluates the fallback argument before resolveColor is entered.
        return ColorUtils.resolveColor(context, infoNoticeBgColor, ColorUtils.parseColor(defaultColorStr));
    }

    public String getInfoNoticeIconBase64() {
        return infoNoticeIconBase64;
    }

    public String getInfoNoticeIconPath() {
        return infoNoticeIconPath;
    }

    public int getInfoNoticeTxtColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, infoNoticeTxtColor, defaultResId);
    }

    public int getInfoPageBgColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, infoPageBgColor, defaultResId);
    }

    public int getInfoTipsColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, infoTipsColor, defaultResId);
    }

    /**
     * Liveness images come in two pairs, loading and default, each with a Base64 form and a path
     * form. Every getter returns its own field, so setting one pair leaves the other pair null.
     */
    public String getLivenessImgBase64() {
        return livenessImgBase64;
    }

    public String getLivenessImgPath() {
        return livenessImgPath;
    }

    public int getLivenessLoadingBgColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, livenessLoadingBgColor, defaultResId);
    }

    public String getLivenessLoadingImgBase64() {
        return livenessLoadingImgBase64;
    }

    public String getLivenessLoadingImgPath() {
        return livenessLoadingImgPath;
    }

    public int getLivenessLoadingMsgColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, livenessLoadingMsgColor, defaultResId);
    }

    public int getLivenessMsgColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, livenessMsgColor, defaultResId);
    }

    public int getLivenessTipsColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, livenessTipsColor, defaultResId);
    }

    /**
     * This is the only getter that writes state. A non-empty ColorOverrides.nextBgColor is copied
     * into this object's field before resolving, and it stays there after the call returns.
     */
    public int getNextBgColor(Context context, int defaultResId) {
        // TextUtils.isEmpty treats null and zero-length strings alike, so an unset override keeps
        // whatever setNextBgColor last stored.
        if (!TextUtils.isEmpty(ColorOverrides.nextBgColor)) {
            // Because the field itself is replaced, later calls keep resolving the override's
            // string even after ColorOverrides.nextBgColor is cleared, until setNextBgColor writes
            // again. Example: set A, override B, get resolves B; clear the override, get still
            // resolves B.
            nextBgColor = ColorOverrides.nextBgColor;
        }
        return ColorUtils.resolveColor(context, nextBgColor, defaultResId);
    }

    /**
     * The disabled background reads only its own field. ColorOverrides is consulted in
     * getNextBgColor alone, so an override changes the enabled background and leaves the disabled
     * state and both text colors as set.
     */
    public int getNextDisableBgColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, nextDisableBgColor, defaultResId);
    }

    public int getNextDisableTxtColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, nextDisableTxtColor, defaultResId);
    }

    public int getNextTxtColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, nextTxtColor, defaultResId);
    }

    public int getOcrActionSheetMaskColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, ocrActionSheetMaskColor, defaultResId);
    }

    public String getPhotoConfirmIconBase64() {
        return photoConfirmIconBase64;
    }

    public String getPhotoConfirmIconPath() {
        return photoConfirmIconPath;
    }

    public String getPhotoRetakeIconBase64() {
        return photoRetakeIconBase64;
    }

    public String getPhotoRetakeIconPath() {
        return photoRetakeIconPath;
    }

    /**
     * The result-page name and number colors are separate fields from the info-page ones, so
     * styling one page does not carry over to the other.
     */
    public int getResultCertNameColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, resultCertNameColor, defaultResId);
    }

    public int getResultCertNoColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, resultCertNoColor, defaultResId);
    }

    public String getStageDefaultBgBase64() {
        return stageDefaultBgBase64;
    }

    public String getStageDefaultBgPath() {
        return stageDefaultBgPath;
    }

    public int getStageDefaultTxtColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, stageDefaultTxtColor, defaultResId);
    }

    public String getStageDoneBgBase64() {
        return stageDoneBgBase64;
    }

    public String getStageDoneBgPath() {
        return stageDoneBgPath;
    }

    public int getStageLineDefaultColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, stageLineDefaultColor, defaultResId);
    }

    public int getStageLineSelectedColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, stageLineSelectedColor, defaultResId);
    }

    public String getStageSelectedBgBase64() {
        return stageSelectedBgBase64;
    }

    public String getStageSelectedBgPath() {
        return stageSelectedBgPath;
    }

    public int getStageSelectedTxtColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, stageSelectedTxtColor, defaultResId);
    }

    /**
     * Returns a fraction strictly between 0 and 1, with 0.8 on every fallback path. Examples: 0.5
     * gives 0.5; 1 and 0 give 0.8; abc makes parseDouble throw, is recorded, and gives 0.8.
     */
    public double getTakePhotoCoverAlpha() {
        // TextUtils.isEmpty also covers null, so an unset value returns early without parsing and
        // without recording anything.
        if (TextUtils.isEmpty(takePhotoCoverAlpha)) {
            return 0.8;
        }
        try {
            // Double.parseDouble also accepts surrounding spaces, exponent forms such as 3e-1, and
            // the words NaN and Infinity. The range is therefore checked after parsing rather than
            // by matching the text.
            double configAlpha = Double.parseDouble(takePhotoCoverAlpha);
            // Only values strictly between 0 and 1 are accepted
            if (!(configAlpha > 0 && configAlpha < 1)) {
                return 0.8;
            }
            return configAlpha;
        } catch (Throwable e) {
            // Only parse failures are recorded, together with the raw string. An out-of-range
            // number such as 1.5 falls back silently, while a non-number leaves a trace. Catching
            // Throwable covers more than NumberFormatException.
            RecordService.getInstance().recordEvent(3, "docConfigEx", "takePhotoCoverAlpha", takePhotoCoverAlpha);
        }
        // Reached only from the catch block, since every successful parse returns inside the try.
        return 0.8;
    }
    public String getTakePhotoExitIconBase64() {
        return takePhotoExitIconBase64;
    }

    public String getTakePhotoExitIconPath() {
        return takePhotoExitIconPath;
    }

    public String getTakePhotoIconBase64() {
        return takePhotoIconBase64;
    }

    public String getTakePhotoIconPath() {
        return takePhotoIconPath;
    }

    public String getTakePhotoRectBase64() {
        return takePhotoRectBase64;
    }

    public String getTakePhotoRectPath() {
        return takePhotoRectPath;
    }

    public int getTakePhotoTipColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, takePhotoTipColor, defaultResId);
    }

    /**
     * The permission-request title has its own field, so setting this color does not change what
     * getTakeRequestTitleColor resolves.
     */
    public int getTakeRequestColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, takeRequestColor, defaultResId);
    }

    public String getTakeRequestExitIconBase64() {
        return takeRequestExitIconBase64;
    }

    public String getTakeRequestExitIconPath() {
        return takeRequestExitIconPath;
    }

    public String getTakeRequestImgBase64() {
        return takeRequestImgBase64;
    }

    public String getTakeRequestImgPath() {
        return takeRequestImgPath;
    }

    public int getTakeRequestTitleColor(Context context, int defaultResId) {
        return ColorUtils.resolveColor(context, takeRequestTitleColor, defaultResId);
    }

    /**
     * Setters store the argument as is, null included, with no parsing or checking. Any
     * interpretation happens only when the matching getter runs.
     */
    public void setBackDefaultImgBase64(String backDefaultImgBase64) {
        this.backDefaultImgBase64 = backDefaultImgBase64;
    }

    public void setBackDefaultImgPath(String backDefaultImgPath) {
        this.backDefaultImgPath = backDefaultImgPath;
    }

    public void setBottomTipsColor(String bottomTipsColor) {
        this.bottomTipsColor = bottomTipsColor;
    }

    public void setChooseCancelColor(String chooseCancelColor) {
        this.chooseCancelColor = chooseCancelColor;
    }

    public void setChooseEnterIconBase64(String chooseEnterIconBase64) {
        this.chooseEnterIconBase64 = chooseEnterIconBase64;
    }

    public void setChooseEnterIconPath(String chooseEnterIconPath) {
        this.chooseEnterIconPath = chooseEnterIconPath;
    }

    public void setChooseFromAlbumColor(String chooseFromAlbumColor) {
        this.chooseFromAlbumColor = chooseFromAlbumColor;
    }

    public void setChooseTakePhotoColor(String chooseTakePhotoColor) {
        this.chooseTakePhotoColor = chooseTakePhotoColor;
    }

    public void setCleanIconBase64(String cleanIconBase64) {
        this.cleanIconBase64 = cleanIconBase64;
    }

    public void setCleanIconPath(String cleanIconPath) {
        this.cleanIconPath = cleanIconPath;
    }

    /**
     * Both getDialogExitConfig and getDialogExitCancelColor read this one field, so a value set
     * here reaches both.
     */
    public void setDialogExitCancelColor(String dialogExitCancelColor) {
        this.dialogExitCancelColor = dialogExitCancelColor;
    }

    public void setDialogExitConfirmColor(String dialogExitConfirmColor) {
        this.dialogExitConfirmColor = dialogExitConfirmColor;
    }

    public void setDialogExitMsgColor(String dialogExitMsgColor) {
        this.dialogExitMsgColor = dialogExitMsgColor;
    }

    public void setDialogExitTitleColor(String dialogExitTitleColor) {
        this.dialogExitTitleColor = dialogExitTitleColor;
    }

    public void setDialogFailTooManyConfirmColor(String dialogFailTooManyConfirmColor) {
        this.dialogFailTooManyConfirmColor = dialogFailTooManyConfirmColor;
    }

    public void setDialogFailTooManyMsgColor(String dialogFailTooManyMsgColor) {
        this.dialogFailTooManyMsgColor = dialogFailTooManyMsgColor;
    }

    public void setDialogFailTooManyTitleColor(String dialogFailTooManyTitleColor) {
        this.dialogFailTooManyTitleColor = dialogFailTooManyTitleColor;
    }

    public void setDialogIdentifyFailConfirmColor(String dialogIdentifyFailConfirmColor) {
        this.dialogIdentifyFailConfirmColor = dialogIdentifyFailConfirmColor;
    }

    public void setDialogIdentifyFailExitIconBase64(String dialogIdentifyFailExitIconBase64) {
        this.dialogIdentifyFailExitIconBase64 = dialogIdentifyFailExitIconBase64;
    }

    public void setDialogIdentifyFailExitIconPath(String dialogIdentifyFailExitIconPath) {
        this.dialogIdentifyFailExitIconPath = dialogIdentifyFailExitIconPath;
    }

    public void setDialogIdentifyFailHintColor(String dialogIdentifyFailHintColor) {
        this.dialogIdentifyFailHintColor = dialogIdentifyFailHintColor;
    }

    public void setDialogIdentifyFailImgBase64(String dialogIdentifyFailImgBase64) {
        this.dialogIdentifyFailImgBase64 = dialogIdentifyFailImgBase64;
    }

    public void setDialogIdentifyFailImgPath(String dialogIdentifyFailImgPath) {
        this.dialogIdentifyFailImgPath = dialogIdentifyFailImgPath;
    }

    public void setDialogIdentifyFailTitleColor(String dialogIdentifyFailTitleColor) {
        this.dialogIdentifyFailTitleColor = dialogIdentifyFailTitleColor;
    }

    public void setDialogIdentifyFailTxtColor(String dialogIdentifyFailTxtColor) {
        this.dialogIdentifyFailTxtColor = dialogIdentifyFailTxtColor;
    }

    public void setDialogNetworkErrCancelColor(String dialogNetworkErrCancelColor) {
        this.dialogNetworkErrCancelColor = dialogNetworkErrCancelColor;
    }

    public void setDialogNetworkErrConfirmColor(String dialogNetworkErrConfirmColor) {
        this.dialogNetworkErrConfirmColor = dialogNetworkErrConfirmColor;
    }

    public void setDialogNetworkErrMsgColor(String dialogNetworkErrMsgColor) {
        this.dialogNetworkErrMsgColor = dialogNetworkErrMsgColor;
    }

    public void setDialogNetworkErrTitleColor(String dialogNetworkErrTitleColor) {
        this.dialogNetworkErrTitleColor = dialogNetworkErrTitleColor;
    }

    public void setDialogNoPermissionCancelColor(String dialogNoPermissionCancelColor) {
        this.dialogNoPermissionCancelColor = dialogNoPermissionCancelColor;
    }

    public void setDialogNoPermissionMsgColor(String dialogNoPermissionMsgColor) {
        this.dialogNoPermissionMsgColor = dialogNoPermissionMsgColor;
    }

    public void setDialogNoPermissionTitleColor(String dialogNoPermissionTitleColor) {
        this.dialogNoPermissionTitleColor = dialogNoPermissionTitleColor;
    }

    /**
     * Feeds the confirm slot of getDialogNoPermissionConfig as well as
     * getDialogNoPermissionToSetColor.
     */
    public void setDialogNoPermissionToSetColor(String dialogNoPermissionToSetColor) {
        this.dialogNoPermissionToSetColor = dialogNoPermissionToSetColor;
    }

    public void setExitIconBase64(String exitIconBase64) {
        this.exitIconBase64 = exitIconBase64;
    }

    public void setExitIconPath(String exitIconPath) {
        this.exitIconPath = exitIconPath;
    }

    public void setFlashOffIconBase64(String flashOffIconBase64) {
        this.flashOffIconBase64 = flashOffIconBase64;
    }

    public void setFlashOffIconPath(String flashOffIconPath) {
        this.flashOffIconPath = flashOffIconPath;
    }

    public void setFlashOnIconBase64(String flashOnIconBase64) {
        this.flashOnIconBase64 = flashOnIconBase64;
    }

    public void setFlashOnIconPath(String flashOnIconPath) {
        this.flashOnIconPath = flashOnIconPath;
    }

    public void setFrontDefaultImgBase64(String frontDefaultImgBase64) {
        this.frontDefaultImgBase64 = frontDefaultImgBase64;
    }

    public void setFrontDefaultImgPath(String frontDefaultImgPath) {
        this.frontDefaultImgPath = frontDefaultImgPath;
    }

    public void setInfoCertNameColor(String infoCertNameColor) {
        this.infoCertNameColor = infoCertNameColor;
    }

    public void setInfoCertNoColor(String infoCertNoColor) {
        this.infoCertNoColor = infoCertNoColor;
    }

    public void setInfoDividerColor(String infoDividerColor) {
        this.infoDividerColor = infoDividerColor;
    }

    public void setInfoHintColor(String infoHintColor) {
        this.infoHintColor = infoHintColor;
    }

    /**
     * The string stored here goes to resolveColor alongside a parsed caller string rather than a
     * resource id. See getInfoNoticeBgColor.
     */
    public void setInfoNoticeBgColor(String infoNoticeBgColor) {
        this.infoNoticeBgColor = infoNoticeBgColor;
    }

    public void setInfoNoticeIconBase64(String infoNoticeIconBase64) {
        this.infoNoticeIconBase64 = infoNoticeIconBase64;
    }

    public void setInfoNoticeIconPath(String infoNoticeIconPath) {
        this.infoNoticeIconPath = infoNoticeIconPath;
    }

    public void setInfoNoticeTxtColor(String infoNoticeTxtColor) {
        this.infoNoticeTxtColor = infoNoticeTxtColor;
    }

    public void setInfoPageBgColor(String infoPageBgColor) {
        this.infoPageBgColor = infoPageBgColor;
    }

    public void setInfoTipsColor(String infoTipsColor) {
        this.infoTipsColor = infoTipsColor;
    }

    public void setLivenessImgBase64(String livenessImgBase64) {
        this.livenessImgBase64 = livenessImgBase64;
    }

    public void setLivenessImgPath(String livenessImgPath) {
        this.livenessImgPath = livenessImgPath;
    }

    public void setLivenessLoadingBgColor(String livenessLoadingBgColor) {
        this.livenessLoadingBgColor = livenessLoadingBgColor;
    }

    public void setLivenessLoadingImgBase64(String livenessLoadingImgBase64) {
        this.livenessLoadingImgBase64 = livenessLoadingImgBase64;
    }

    public void setLivenessLoadingImgPath(String livenessLoadingImgPath) {
        this.livenessLoadingImgPath = livenessLoadingImgPath;
    }

    public void setLivenessLoadingMsgColor(String livenessLoadingMsgColor) {
        this.livenessLoadingMsgColor = livenessLoadingMsgColor;
    }

    public void setLivenessMsgColor(String livenessMsgColor) {
        this.livenessMsgColor = livenessMsgColor;
    }

    public void setLivenessTipsColor(String livenessTipsColor) {
        this.livenessTipsColor = livenessTipsColor;
    }

    /**
     * A non-empty ColorOverrides.nextBgColor replaces this value at the next getNextBgColor call,
     * so a value set here may not survive a read.
     */
    public void setNextBgColor(String nextBgColor) {
        this.nextBgColor = nextBgColor;
    }

    public void setNextDisableBgColor(String nextDisableBgColor) {
        this.nextDisableBgColor = nextDisableBgColor;
    }

    public void setNextDisableTxtColor(String nextDisableTxtColor) {
        this.nextDisableTxtColor = nextDisableTxtColor;
    }

    public void setNextTxtColor(String nextTxtColor) {
        this.nextTxtColor = nextTxtColor;
    }

    public void setOcrActionSheetMaskColor(String ocrActionSheetMaskColor) {
        this.ocrActionSheetMaskColor = ocrActionSheetMaskColor;
    }

    public void setPhotoConfirmIconBase64(String photoConfirmIconBase64) {
        this.photoConfirmIconBase64 = photoConfirmIconBase64;
    }

    public void setPhotoConfirmIconPath(String photoConfirmIconPath) {
        this.photoConfirmIconPath = photoConfirmIconPath;
    }

    public void setPhotoRetakeIconBase64(String photoRetakeIconBase64) {
        this.photoRetakeIconBase64 = photoRetakeIconBase64;
    }

    public void setPhotoRetakeIconPath(String photoRetakeIconPath) {
        this.photoRetakeIconPath = photoRetakeIconPath;
    }

    public void setResultCertNameColor(String resultCertNameColor) {
        this.resultCertNameColor = resultCertNameColor;
    }

    public void setResultCertNoColor(String resultCertNoColor) {
        this.resultCertNoColor = resultCertNoColor;
    }

    public void setStageDefaultBgBase64(String stageDefaultBgBase64) {
        this.stageDefaultBgBase64 = stageDefaultBgBase64;
    }

    public void setStageDefaultBgPath(String stageDefaultBgPath) {
        this.stageDefaultBgPath = stageDefaultBgPath;
    }

    public void setStageDefaultTxtColor(String stageDefaultTxtColor) {
        this.stageDefaultTxtColor = stageDefaultTxtColor;
    }

    public void setStageDoneBgBase64(String stageDoneBgBase64) {
        this.stageDoneBgBase64 = stageDoneBgBase64;
    }

    public void setStageDoneBgPath(String stageDoneBgPath) {
        this.stageDoneBgPath = stageDoneBgPath;
    }

    public void setStageLineDefaultColor(String stageLineDefaultColor) {
        this.stageLineDefaultColor = stageLineDefaultColor;
    }

    public void setStageLineSelectedColor(String stageLineSelectedColor) {
        this.stageLineSelectedColor = stageLineSelectedColor;
    }

    public void setStageSelectedBgBase64(String stageSelectedBgBase64) {
        this.stageSelectedBgBase64 = stageSelectedBgBase64;
    }

    public void setStageSelectedBgPath(String stageSelectedBgPath) {
        this.stageSelectedBgPath = stageSelectedBgPath;
    }

    public void setStageSelectedTxtColor(String stageSelectedTxtColor) {
        this.stageSelectedTxtColor = stageSelectedTxtColor;
    }

    /**
     * Takes text rather than a double. An invalid value is accepted here; when
     * getTakePhotoCoverAlpha runs, it produces the 0.8 fallback, and non-numbers are also recorded
     * as an event.
     */
    public void setTakePhotoCoverAlpha(String takePhotoCoverAlpha) {
        this.takePhotoCoverAlpha = takePhotoCoverAlpha;
    }

    public void setTakePhotoExitIconBase64(String takePhotoExitIconBase64) {
        this.takePhotoExitIconBase64 = takePhotoExitIconBase64;
    }

    public void setTakePhotoExitIconPath(String takePhotoExitIconPath) {
        this.takePhotoExitIconPath = takePhotoExitIconPath;
    }

    public void setTakePhotoIconBase64(String takePhotoIconBase64) {
        this.takePhotoIconBase64 = takePhotoIconBase64;
    }

    public void setTakePhotoIconPath(String takePhotoIconPath) {
        this.takePhotoIconPath = takePhotoIconPath;
    }

    public void setTakePhotoRectBase64(String takePhotoRectBase64) {
        this.takePhotoRectBase64 = takePhotoRectBase64;
    }

    public void setTakePhotoRectPath(String takePhotoRectPath) {
        this.takePhotoRectPath = takePhotoRectPath;
    }

    public void setTakePhotoTipColor(String takePhotoTipColor) {
        this.takePhotoTipColor = takePhotoTipColor;
    }

    public void setTakeRequestColor(String takeRequestColor) {
        this.takeRequestColor = takeRequestColor;
    }

    public void setTakeRequestExitIconBase64(String takeRequestExitIconBase64) {
        this.takeRequestExitIconBase64 = takeRequestExitIconBase64;
    }

    public void setTakeRequestExitIconPath(String takeRequestExitIconPath) {
        this.takeRequestExitIconPath = takeRequestExitIconPath;
    }

    public void setTakeRequestImgBase64(String takeRequestImgBase64) {
        this.takeRequestImgBase64 = takeRequestImgBase64;
    }

    public void setTakeRequestImgPath(String takeRequestImgPath) {
        this.takeRequestImgPath = takeRequestImgPath;
    }

    /**
     * Like every setter, this overwrites the previous value without keeping it. Nothing in this
     * class caches resolved colors, so the new string takes effect on the next
     * getTakeRequestTitleColor call.
     */
    public void setTakeRequestTitleColor(String takeRequestTitleColor) {
        this.takeRequestTitleColor = takeRequestTitleColor;
    }

}
