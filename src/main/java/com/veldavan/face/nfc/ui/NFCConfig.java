/*
 * Holds appearance settings for a set of NFC screens and dialogs, as plain strings that are filled
 * in through setters and read back by the UI code. Each image asset is kept as two fields, a path
 * and a Base64 string, and both are returned exactly as stored. Colors are also stored as strings.
 * They become int color values only when read, by handing the string, the caller's Context and a
 * fallback int to ColorUtils.resolveColor. Each setter overwrites exactly one field, so setters
 * can be called in any order and any number of times, and the last value written is the one a
 * getter sees.
 */
package com.veldavan.face.nfc.ui;

import style.ColorUtils;

import android.content.Context;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null. A
 * screen reading it before any setter runs gets null from the String getters, and a null string is
 * what reaches ColorUtils.resolveColor from the int getters.
 */
public class NFCConfig
{
    /**
     * Path and Base64 fields come in pairs for the same image, and the class keeps both
     * independently. Setting one never clears or overrides the other, and nothing here decides
     * which one a screen should prefer; that choice belongs to the code reading them.
     */
    private String positionEntryPath;
    private String positionEntryBase64;
    private String configExitIconPath;
    private String configExitIconBase64;
    /**
     * Color fields like this one hold whatever string the setter received, with no format check at
     * store time. How the text is interpreted is decided only inside ColorUtils.resolveColor when
     * the matching int getter runs.
     */
    private String configTitleColor;

    /**
     * Frame, background and the two hint colors each have their own int getter. Setting one leaves
     * the others untouched, so a partially filled config mixes stored values with the defaults
     * callers pass in.
     */
    private String phoneFrameColor;
    private String phoneBgColor;
    private String positionHintColor;
    private String positionCheckHintColor;

    /**
     * Another path and Base64 pair for a single icon, returned unchanged by its two String
     * getters.
     */
    private String closePositionHintIconPath;
    private String closePositionHintIconBase64;

    /**
     * Four independent colors for the next button, split by enabled or disabled state and by text
     * or background. The class does not link them, so the caller picks the pair that matches the
     * button's current state and must request each one separately.
     */
    private String nextBtnEnableTxtColor;
    private String nextBtnDisableTxtColor;
    private String nextBtnEnableBgColor;
    private String nextBtnDisableBgColor;

    //NFC读取
    // 0.动画背景资源，readingAnimBgPath
    private String readingAnimBgPath;
    /**
     * Base64 partner of the path field declared just above it. It is stored and returned on its
     * own, and an empty or null value here has no effect on the path field.
     */
    private String readingAnimBgBase64;
    // 1.选择图标，chooseIconPath
    private String chooseIconPath;
    /**
     * Same pairing rule as the other assets: two separate strings for one icon, neither checked
     * nor decoded by this class.
     */
    private String chooseIconBase64;
    // 2.NFC读取专用返回icon，readBackIconPath
    private String readBackIconPath;
    private String readBackIconBase64;
    //退出图片
    private String readExitIconBase64;
    private String readExitIconPath;
    //动画资源
    private String animIDCardPath;
    /**
     * The three animations each have a path and a Base64 variant. Nothing here records which
     * animation applies to the current document type, so the caller chooses which pair of getters
     * to use.
     */
    private String animIDCardBase64;
    private String animPassportPath;
    private String animPassportBase64;
    private String animFingerPath;
    private String animFingerBase64;
    //文字颜色
    private String readHintColor;
    /**
     * Light and dark variants are separate fields with separate getters. The class holds no notion
     * of a current mode, so the caller decides which one to ask for.
     */
    private String animSignLightColor;
    private String animSignDarkColor;
    /**
     * Passport number, birthday and validity each come as a group of label, hint and value colors.
     * Every one is resolved on its own, so setting only the value color leaves the label and hint
     * at null.
     */
    private String passportHintColor;
    private String passportNoColor;
    private String passportNoValueColor;
    private String birthdayColor;
    private String birthdayHintColor;
    private String birthdayValueColor;
    private String validityColor;
    private String validityHintColor;
    private String validityValueColor;
    //读取按钮
    private String readBtnBgColor;
    /**
     * The read button has one background and one text color, with no enabled or disabled split
     * like the next button has.
     */
    private String readBtnTxtColor;
    //标题
    private String readTitleColor;

    //NFC读取弹框
    // 0.弹框背景，readDialogBgColor
    private String readDialogBgColor;
    // 1.标题，readDialogTitleColor
    private String readDialogTitleColor;
    // 2.弹框提示，readDialogHintColor
    private String readDialogHintColor;
    // 3.弹框内容，readDialogMsgColor
    private String readDialogMsgColor;
    // 4.弹框按钮背景色，readDialogBtnBgColor
    private String readDialogBtnBgColor;
    // 5.弹框按钮的文字颜色，readDialogBtnTxtColor
    private String readDialogBtnTxtColor;
    // 6.读取中文字颜色，readDialogReadingMsgColor
    private String readDialogReadingMsgColor;

    //读取结果弹框图标
    // 1.错误展示IconPath，readDialogErrIconPath
    private String readDialogErrIconPath;
    /**
     * Base64 partner of the error icon path, kept independently of it.
     */
    private String readDialogErrIconBase64;
    // 2.成功展示IconPath，readDialogSuccessIconPath
    private String readDialogSuccessIconPath;
    /**
     * Base64 partner of the success icon path; the two success fields and the two error fields do
     * not affect one another.
     */
    private String readDialogSuccessIconBase64;
    // 3.读取成功文本颜色，readDialogSuccessMsgColor
    private String readDialogSuccessMsgColor;


    /**
     * Loading asset for the verification step, again as a path and Base64 pair handed back as raw
     * strings.
     */
    private String verifyLoadingPath;
    private String verifyLoadingBase64;

    /**
     * Resolved through getLoadingTxtColor with the caller's Context and default, like every other
     * color field.
     */
    private String loadingTxtColor;

    //日期选择控件颜色
    private String datePickerLineColor;
    /**
     * Each date picker color is stored and resolved independently. The class only supplies int
     * values to whoever styles the picker and applies none of them itself.
     */
    private String datePickerSelectedColor;
    private String datePickerDefaultColor;
    private String datePickerDividerColor;
    private String datePickerBgColor;
    private String datePickerConfirmColor;
    private String datePickerCancelColor;

    //Dialog 颜色配置
    private String dialogNFCPermissionTitleColor;
    /**
     * Colors for the NFC permission dialog's title, message and two buttons. Each needs its own
     * getter call.
     */
    private String dialogNFCPermissionMsgColor;
    private String dialogNFCPermissionConfirmColor;
    private String dialogNFCPermissionCancelColor;

    /**
     * Error dialog colors cover title, message and a confirm button only. The four read-permission
     * colors that follow are a separate group with their own getters.
     */
    private String dialogConfigErrTitleColor;
    private String dialogConfigErrMsgColor;
    private String dialogConfigErrConfirmColor;
    private String dialogNFCReadPermissionCancelColor;
    private String dialogNFCReadPermissionConfirmColor;
    private String dialogNFCReadPermissionTitleColor;
    private String dialogNFCReadPermissionMsgColor;


    /**
     * Asset getters return the stored reference directly and take no Context and no default. An
     * unset field therefore comes back as null, and the caller has to handle that before trying to
     * load an image from it.
     */
    public String getPositionEntryPath() {
        return positionEntryPath;
    }

    public String getPositionEntryBase64() {
        return positionEntryBase64;
    }

    public String getConfigExitIconPath() {
        return configExitIconPath;
    }

    /**
     * Like every asset getter, this returns the string without decoding. Turning Base64 text into
     * an image happens outside this class.
     */
    public String getConfigExitIconBase64() {
        return configExitIconBase64;
    }

    /**
     * Every int color getter follows this pattern. It hands the stored string and the caller's
     * defColor to ColorUtils.resolveColor and returns that result unchanged. This includes the
     * cases where the string was never set or is empty. The string is resolved again on every call
     * and nothing is cached, so the result always reflects the value stored at call time and the
     * Context passed in.
     */
    public int getConfigTitleColor(Context context, int defColor) {
        // For example, if setConfigTitleColor was never called, configTitleColor is still null,
        // and that null is exactly what reaches resolveColor together with defColor.
        return ColorUtils.resolveColor(context, configTitleColor, defColor);
    }

    public int getPhoneFrameColor(Context context, int defColor) {
        // Same pattern as the title color: the stored string, the given Context and defColor go to
        // ColorUtils.resolveColor on each call.
        return ColorUtils.resolveColor(context, phoneFrameColor, defColor);
    }

    public int getPhoneBgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, phoneBgColor, defColor);
    }

    public int getPositionHintColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, positionHintColor, defColor);
    }

    public int getPositionCheckHintColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, positionCheckHintColor, defColor);
    }

    /**
     * The close icon for the position hint is read as two raw strings, one per source form.
     */
    public String getClosePositionHintIconPath() {
        return closePositionHintIconPath;
    }

    public String getClosePositionHintIconBase64() {
        return closePositionHintIconBase64;
    }

    /**
     * The next button getters differ only in which of the four fields they pass. A caller
     * switching the button between enabled and disabled has to call the pair for the new state
     * again to get fresh values.
     */
    public int getNextBtnEnableTxtColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, nextBtnEnableTxtColor, defColor);
    }

    public int getNextBtnDisableTxtColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, nextBtnDisableTxtColor, defColor);
    }

    public int getNextBtnEnableBgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, nextBtnEnableBgColor, defColor);
    }

    public int getNextBtnDisableBgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, nextBtnDisableBgColor, defColor);
    }

    /**
     * The reading animation background is returned as a raw path or Base64 string with no fallback
     * when unset.
     */
    public String getReadingAnimBgPath() {
        return readingAnimBgPath;
    }

    public String getReadingAnimBgBase64() {
        return readingAnimBgBase64;
    }

    public String getChooseIconPath() {
        return chooseIconPath;
    }

    public String getChooseIconBase64() {
        return chooseIconBase64;
    }

    public String getReadBackIconPath() {
        return readBackIconPath;
    }

    public String getReadBackIconBase64() {
        return readBackIconBase64;
    }

    /**
     * The three animation getter pairs behave identically. Each returns its own field, so a screen
     * showing the passport animation never reads the ID card fields.
     */
    public String getAnimIDCardPath() {
        return animIDCardPath;
    }

    public String getAnimIDCardBase64() {
        return animIDCardBase64;
    }

    public String getAnimPassportPath() {
        return animPassportPath;
    }

    public String getAnimPassportBase64() {
        return animPassportBase64;
    }

    public String getAnimFingerPath() {
        return animFingerPath;
    }

    public String getAnimFingerBase64() {
        return animFingerBase64;
    }

    public int getReadHintColor(Context context, int defColor) {
        // The read-screen text color getters start here. Each one resolves its string afresh per
        // call and caches nothing between calls.
        return ColorUtils.resolveColor(context, readHintColor, defColor);
    }

    /**
     * The light and dark sign colors are independent; requesting one never consults the other
     * field.
     */
    public int getAnimSignLightColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, animSignLightColor, defColor);
    }

    public int getAnimSignDarkColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, animSignDarkColor, defColor);
    }

    /**
     * Passport, birthday and validity getters map one-to-one onto their fields. A caller styling
     * all three parts of a row makes three calls, each with its own default.
     */
    public int getPassportHintColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, passportHintColor, defColor);
    }

    public int getPassportNoColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, passportNoColor, defColor);
    }

    public int getPassportNoValueColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, passportNoValueColor, defColor);
    }

    public int getBirthdayColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, birthdayColor, defColor);
    }

    public int getBirthdayHintColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, birthdayHintColor, defColor);
    }

    public int getBirthdayValueColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, birthdayValueColor, defColor);
    }

    public int getValidityColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, validityColor, defColor);
    }

    public int getValidityHintColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, validityHintColor, defColor);
    }

    public int getValidityValueColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, validityValueColor, defColor);
    }

    /**
     * The read button colors resolve the same way as the others, using the defaults the caller
     * supplies.
     */
    public int getReadBtnBgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readBtnBgColor, defColor);
    }

    public int getReadBtnTxtColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readBtnTxtColor, defColor);
    }

    public int getReadTitleColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readTitleColor, defColor);
    }

    /**
     * The read dialog getters cover background, title, hint, message, button and in-progress text.
     * Each is resolved separately, so unset ones depend only on the default passed with that call.
     */
    public int getReadDialogBgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readDialogBgColor, defColor);
    }

    public int getReadDialogTitleColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readDialogTitleColor, defColor);
    }

    public int getReadDialogHintColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readDialogHintColor, defColor);
    }

    public int getReadDialogMsgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readDialogMsgColor, defColor);
    }

    public int getReadDialogBtnBgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readDialogBtnBgColor, defColor);
    }

    public int getReadDialogBtnTxtColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readDialogBtnTxtColor, defColor);
    }

    public int getReadDialogReadingMsgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readDialogReadingMsgColor, defColor);
    }

    /**
     * The error and success icons each come back as two raw strings, with no check that either is
     * non-empty.
     */
    public String getReadDialogErrIconPath() {
        return readDialogErrIconPath;
    }

    public String getReadDialogErrIconBase64() {
        return readDialogErrIconBase64;
    }

    public String getReadDialogSuccessIconPath() {
        return readDialogSuccessIconPath;
    }

    public String getReadDialogSuccessIconBase64() {
        return readDialogSuccessIconBase64;
    }

    /**
     * The success message color is resolved like the other dialog colors, through
     * ColorUtils.resolveColor with the caller's default.
     */
    public int getReadDialogSuccessMsgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, readDialogSuccessMsgColor, defColor);
    }

    /**
     * The exit icon getters return the Base64 field and the path field unchanged, independent of
     * each other.
     */
    public String getReadExitIconBase64() {
        return readExitIconBase64;
    }

    public String getReadExitIconPath() {
        return readExitIconPath;
    }

    /**
     * The loading asset is returned in both forms for the caller to pick from.
     */
    public String getVerifyLoadingPath() {
        return verifyLoadingPath;
    }

    public String getVerifyLoadingBase64() {
        return verifyLoadingBase64;
    }

    public int getLoadingTxtColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, loadingTxtColor, defColor);
    }

    /**
     * The date picker getters each pass a single field to ColorUtils.resolveColor. The Context and
     * default supplied on that call determine the outcome for an unset field.
     */
    public int getDatePickerLineColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, datePickerLineColor, defColor);
    }

    public int getDatePickerSelectedColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, datePickerSelectedColor, defColor);
    }

    public int getDatePickerDefaultColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, datePickerDefaultColor, defColor);
    }

    public int getDatePickerDividerColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, datePickerDividerColor, defColor);
    }

    public int getDatePickerBgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, datePickerBgColor, defColor);
    }

    public int getDatePickerConfirmColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, datePickerConfirmColor, defColor);
    }

    public int getDatePickerCancelColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, datePickerCancelColor, defColor);
    }

    /**
     * The permission dialog getters need a separate call per part of the dialog: title, message,
     * confirm and cancel.
     */
    public int getDialogNFCPermissionTitleColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogNFCPermissionTitleColor, defColor);
    }

    public int getDialogNFCPermissionMsgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogNFCPermissionMsgColor, defColor);
    }

    public int getDialogNFCPermissionConfirmColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogNFCPermissionConfirmColor, defColor);
    }

    public int getDialogNFCPermissionCancelColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogNFCPermissionCancelColor, defColor);
    }

    /**
     * The error dialog getters resolve title, message and confirm colors. They share no state with
     * the permission dialog getters.
     */
    public int getDialogConfigErrTitleColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogConfigErrTitleColor, defColor);
    }

    public int getDialogConfigErrMsgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogConfigErrMsgColor, defColor);
    }

    public int getDialogConfigErrConfirmColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogConfigErrConfirmColor, defColor);
    }

    /**
     * The read-permission dialog getters follow the same one-field-per-call pattern as the other
     * dialog groups.
     */
    public int getDialogNFCReadPermissionCancelColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogNFCReadPermissionCancelColor, defColor);
    }

    public int getDialogNFCReadPermissionConfirmColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogNFCReadPermissionConfirmColor, defColor);
    }

    public int getDialogNFCReadPermissionTitleColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogNFCReadPermissionTitleColor, defColor);
    }

    public int getDialogNFCReadPermissionMsgColor(Context context, int defColor) {
        return ColorUtils.resolveColor(context, dialogNFCReadPermissionMsgColor, defColor);
    }

    /**
     * Setters assign the argument straight to the field without validation or trimming. Passing
     * null puts the field back into its initial unset state.
     */
    public void setPositionEntryPath(String positionEntryPath) {
        this.positionEntryPath = positionEntryPath;
    }

    public void setPositionEntryBase64(String positionEntryBase64) {
        this.positionEntryBase64 = positionEntryBase64;
    }

    public void setConfigExitIconPath(String configExitIconPath) {
        this.configExitIconPath = configExitIconPath;
    }

    public void setConfigExitIconBase64(String configExitIconBase64) {
        this.configExitIconBase64 = configExitIconBase64;
    }

    /**
     * Color setters take the string form; conversion to an int happens only later inside a getter,
     * using whatever Context that call supplies.
     */
    public void setConfigTitleColor(String configTitleColor) {
        this.configTitleColor = configTitleColor;
    }

    public void setPhoneFrameColor(String phoneFrameColor) {
        this.phoneFrameColor = phoneFrameColor;
    }

    public void setPhoneBgColor(String phoneBgColor) {
        this.phoneBgColor = phoneBgColor;
    }

    public void setPositionHintColor(String positionHintColor) {
        this.positionHintColor = positionHintColor;
    }

    public void setPositionCheckHintColor(String positionCheckHintColor) {
        this.positionCheckHintColor = positionCheckHintColor;
    }

    public void setClosePositionHintIconPath(String closePositionHintIconPath) {
        this.closePositionHintIconPath = closePositionHintIconPath;
    }

    public void setClosePositionHintIconBase64(String closePositionHintIconBase64) {
        this.closePositionHintIconBase64 = closePositionHintIconBase64;
    }

    /**
     * Each next button setter touches one of the four state colors, so updating only the enabled
     * pair leaves the disabled pair as it was.
     */
    public void setNextBtnEnableTxtColor(String nextBtnEnableTxtColor) {
        this.nextBtnEnableTxtColor = nextBtnEnableTxtColor;
    }

    public void setNextBtnDisableTxtColor(String nextBtnDisableTxtColor) {
        this.nextBtnDisableTxtColor = nextBtnDisableTxtColor;
    }

    public void setNextBtnEnableBgColor(String nextBtnEnableBgColor) {
        this.nextBtnEnableBgColor = nextBtnEnableBgColor;
    }

    public void setNextBtnDisableBgColor(String nextBtnDisableBgColor) {
        this.nextBtnDisableBgColor = nextBtnDisableBgColor;
    }

    /**
     * These two setters appear out of field order, which has no effect on behavior.
     */
    public void setAnimSignLightColor(String animSignLightColor) {
        this.animSignLightColor = animSignLightColor;
    }

    public void setAnimSignDarkColor(String animSignDarkColor) {
        this.animSignDarkColor = animSignDarkColor;
    }

    /**
     * Asset setters store path and Base64 strings separately. Setting a path here does not clear a
     * Base64 value stored earlier for the same image.
     */
    public void setReadingAnimBgPath(String readingAnimBgPath) {
        this.readingAnimBgPath = readingAnimBgPath;
    }

    public void setReadingAnimBgBase64(String readingAnimBgBase64) {
        this.readingAnimBgBase64 = readingAnimBgBase64;
    }

    public void setChooseIconPath(String chooseIconPath) {
        this.chooseIconPath = chooseIconPath;
    }

    public void setChooseIconBase64(String chooseIconBase64) {
        this.chooseIconBase64 = chooseIconBase64;
    }

    public void setReadBackIconPath(String readBackIconPath) {
        this.readBackIconPath = readBackIconPath;
    }

    public void setReadBackIconBase64(String readBackIconBase64) {
        this.readBackIconBase64 = readBackIconBase64;
    }

    /**
     * The animation setters each write a single field, so one animation can be given as a path
     * while another is given as Base64.
     */
    public void setAnimIDCardPath(String animIDCardPath) {
        this.animIDCardPath = animIDCardPath;
    }

    public void setAnimIDCardBase64(String animIDCardBase64) {
        this.animIDCardBase64 = animIDCardBase64;
    }

    public void setAnimPassportPath(String animPassportPath) {
        this.animPassportPath = animPassportPath;
    }

    public void setAnimPassportBase64(String animPassportBase64) {
        this.animPassportBase64 = animPassportBase64;
    }

    public void setAnimFingerPath(String animFingerPath) {
        this.animFingerPath = animFingerPath;
    }

    public void setAnimFingerBase64(String animFingerBase64) {
        this.animFingerBase64 = animFingerBase64;
    }

    /**
     * The read-screen color setters store raw strings. Any text is accepted here, and its meaning
     * is decided later when the matching getter resolves it.
     */
    public void setReadHintColor(String readHintColor) {
        this.readHintColor = readHintColor;
    }

    public void setPassportHintColor(String passportHintColor) {
        this.passportHintColor = passportHintColor;
    }

    public void setPassportNoColor(String passportNoColor) {
        this.passportNoColor = passportNoColor;
    }

    public void setPassportNoValueColor(String passportNoValueColor) {
        this.passportNoValueColor = passportNoValueColor;
    }

    public void setBirthdayColor(String birthdayColor) {
        this.birthdayColor = birthdayColor;
    }

    public void setBirthdayHintColor(String birthdayHintColor) {
        this.birthdayHintColor = birthdayHintColor;
    }

    public void setBirthdayValueColor(String birthdayValueColor) {
        this.birthdayValueColor = birthdayValueColor;
    }

    public void setValidityColor(String validityColor) {
        this.validityColor = validityColor;
    }

    public void setValidityHintColor(String validityHintColor) {
        this.validityHintColor = validityHintColor;
    }

    public void setValidityValueColor(String validityValueColor) {
        this.validityValueColor = validityValueColor;
    }

    public void setReadBtnBgColor(String readBtnBgColor) {
        this.readBtnBgColor = readBtnBgColor;
    }

    public void setReadBtnTxtColor(String readBtnTxtColor) {
        this.readBtnTxtColor = readBtnTxtColor;
    }

    public void setReadTitleColor(String readTitleColor) {
        this.readTitleColor = readTitleColor;
    }

    /**
     * The read dialog color setters write one field each; calling them in a different order gives
     * the same final state.
     */
    public void setReadDialogBgColor(String readDialogBgColor) {
        this.readDialogBgColor = readDialogBgColor;
    }

    public void setReadDialogTitleColor(String readDialogTitleColor) {
        this.readDialogTitleColor = readDialogTitleColor;
    }

    public void setReadDialogHintColor(String readDialogHintColor) {
        this.readDialogHintColor = readDialogHintColor;
    }

    public void setReadDialogMsgColor(String readDialogMsgColor) {
        this.readDialogMsgColor = readDialogMsgColor;
    }

    public void setReadDialogBtnBgColor(String readDialogBtnBgColor) {
        this.readDialogBtnBgColor = readDialogBtnBgColor;
    }

    public void setReadDialogBtnTxtColor(String readDialogBtnTxtColor) {
        this.readDialogBtnTxtColor = readDialogBtnTxtColor;
    }

    public void setReadDialogReadingMsgColor(String readDialogReadingMsgColor) {
        this.readDialogReadingMsgColor = readDialogReadingMsgColor;
    }

    /**
     * The result icon setters keep the error and success assets in separate fields, each settable
     * in either form.
     */
    public void setReadDialogErrIconPath(String readDialogErrIconPath) {
        this.readDialogErrIconPath = readDialogErrIconPath;
    }

    public void setReadDialogErrIconBase64(String readDialogErrIconBase64) {
        this.readDialogErrIconBase64 = readDialogErrIconBase64;
    }

    public void setReadDialogSuccessIconPath(String readDialogSuccessIconPath) {
        this.readDialogSuccessIconPath = readDialogSuccessIconPath;
    }

    public void setReadDialogSuccessIconBase64(String readDialogSuccessIconBase64) {
        this.readDialogSuccessIconBase64 = readDialogSuccessIconBase64;
    }

    public void setReadDialogSuccessMsgColor(String readDialogSuccessMsgColor) {
        this.readDialogSuccessMsgColor = readDialogSuccessMsgColor;
    }

    /**
     * The exit icon setters write the Base64 and path fields independently.
     */
    public void setReadExitIconBase64(String readExitIconBase64) {
        this.readExitIconBase64 = readExitIconBase64;
    }

    public void setReadExitIconPath(String readExitIconPath) {
        this.readExitIconPath = readExitIconPath;
    }

    /**
     * The loading asset setters mirror the other path and Base64 pairs.
     */
    public void setVerifyLoadingPath(String verifyLoadingPath) {
        this.verifyLoadingPath = verifyLoadingPath;
    }

    public void setVerifyLoadingBase64(String verifyLoadingBase64) {
        this.verifyLoadingBase64 = verifyLoadingBase64;
    }

    public void setLoadingTxtColor(String loadingTxtColor) {
        this.loadingTxtColor = loadingTxtColor;
    }

    /**
     * The date picker color setters store strings that are resolved only when a getter runs.
     */
    public void setDatePickerLineColor(String datePickerLineColor) {
        this.datePickerLineColor = datePickerLineColor;
    }

    public void setDatePickerSelectedColor(String datePickerSelectedColor) {
        this.datePickerSelectedColor = datePickerSelectedColor;
    }

    public void setDatePickerDefaultColor(String datePickerDefaultColor) {
        this.datePickerDefaultColor = datePickerDefaultColor;
    }

    public void setDatePickerDividerColor(String datePickerDividerColor) {
        this.datePickerDividerColor = datePickerDividerColor;
    }

    public void setDatePickerBgColor(String datePickerBgColor) {
        this.datePickerBgColor = datePickerBgColor;
    }

    public void setDatePickerConfirmColor(String datePickerConfirmColor) {
        this.datePickerConfirmColor = datePickerConfirmColor;
    }

    public void setDatePickerCancelColor(String datePickerCancelColor) {
        this.datePickerCancelColor = datePickerCancelColor;
    }

    /**
     * The permission dialog color setters each overwrite one field; a later call with null
     * restores that field to unset.
     */
    public void setDialogNFCPermissionTitleColor(String dialogNFCPermissionTitleColor) {
        this.dialogNFCPermissionTitleColor = dialogNFCPermissionTitleColor;
    }

    public void setDialogNFCPermissionMsgColor(String dialogNFCPermissionMsgColor) {
        this.dialogNFCPermissionMsgColor = dialogNFCPermissionMsgColor;
    }

    public void setDialogNFCPermissionConfirmColor(String dialogNFCPermissionConfirmColor) {
        this.dialogNFCPermissionConfirmColor = dialogNFCPermissionConfirmColor;
    }

    public void setDialogNFCPermissionCancelColor(String dialogNFCPermissionCancelColor) {
        this.dialogNFCPermissionCancelColor = dialogNFCPermissionCancelColor;
    }

    /**
     * The error dialog color setters store title, message and confirm strings separately.
     */
    public void setDialogConfigErrTitleColor(String dialogConfigErrTitleColor) {
        this.dialogConfigErrTitleColor = dialogConfigErrTitleColor;
    }

    public void setDialogConfigErrMsgColor(String dialogConfigErrMsgColor) {
        this.dialogConfigErrMsgColor = dialogConfigErrMsgColor;
    }

    public void setDialogConfigErrConfirmColor(String dialogConfigErrConfirmColor) {
        this.dialogConfigErrConfirmColor = dialogConfigErrConfirmColor;
    }

    /**
     * The read-permission dialog setters round out the dialog colors, each writing only its own
     * field.
     */
    public void setDialogNFCReadPermissionCancelColor(String dialogNFCReadPermissionCancelColor) {
        this.dialogNFCReadPermissionCancelColor = dialogNFCReadPermissionCancelColor;
    }

    public void setDialogNFCReadPermissionConfirmColor(String dialogNFCReadPermissionConfirmColor) {
        this.dialogNFCReadPermissionConfirmColor = dialogNFCReadPermissionConfirmColor;
    }

    public void setDialogNFCReadPermissionTitleColor(String dialogNFCReadPermissionTitleColor) {
        this.dialogNFCReadPermissionTitleColor = dialogNFCReadPermissionTitleColor;
    }

    public void setDialogNFCReadPermissionMsgColor(String dialogNFCReadPermissionMsgColor) {
        this.dialogNFCReadPermissionMsgColor = dialogNFCReadPermissionMsgColor;
    }

}
