/*
 * Runs the document OCR content page: it binds its child views, shows the current capture stage,
 * opens a take-photo child fragment, and passes each captured bitmap to the OcrCallback for
 * recognition. It then shows the result as the name and number fields, a cropped card image and
 * the bottom button state. The callback set through setOCRCallback is the shared source of the
 * current stage for isFront, onClickNext, onIdentityResult and onCreateView; when it is missing,
 * every stage check falls back to the front side. bitmapCrop is written in onPhotoTakenCompleted
 * and cropped again in onIdentityResult, so a photo must be taken before a result is shown.
 */
package com.veldavan.face.ocr.ui.Fragment;

import i18n.DialogConfig;
import i18n.DialogStyler;
import app.i18n.LangResources;
import app.verify.task.VerifyTaskRunnable;


import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldavan.face.R;
import com.veldavan.face.api.IDTBaseOCRUICallBack;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ui.overlay.OcrCommonOverlay;
import com.veldavan.face.ocr.ui.overlay.OcrLoadingOverlay;
import com.veldavan.face.ocr.ui.overlay.OcrPhotoRequiredOverlay;
import com.veldavan.face.ocr.ui.widget.OCRBottomBtnView;
import com.veldavan.face.ocr.ui.widget.OCRInfoView;
import com.veldavan.face.ocr.ui.widget.OCRPhotoView;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.verify.IOcrResultCallback;

import ocrverify.CommonDialogListener;

import session.OssSession;
import camera.CameraController;
import viewutil.ViewUtils;
import ocrcore.DocConfigHolder;
import ocrcore.OcrStage;
import ocrcore.OcrTakePhotoPresenter;
import ocrview.OcrBottomBtnView;
import ocrview.OcrCallback;
import ocrview.OcrCardPhotoView;
import ocrview.OcrGuideStageView;
import ocrview.OcrInfoView;
import ocrview.OcrPageView;
import ocrview.OcrPhotoSourceChooseView;
import ocrview.OcrTakePhotoView;
import ocrview.OcrTitleView;
import ocrresult.OcrResult;
import ocractivity.OcrActivity;
import ocrpage.BaseOcrFragment;
import ocrpage.ExitDialogListener;
import ocrpage.FinishAnimatorListener;
import ocrpage.OcrClickListener;
import ocrpage.OcrTakePhotoPresenterImpl;
import ocrpage.PhotoClickListener;
import ocrpage.RequiredClickListener;
import ocrpage.TakePhotoCallback;

public class OCRContentFragment extends BaseOcrFragment implements OcrPageView {
    private final long minDoubleClickInterval = 1000;
    public long lastBottomClickTime = -1;
    public long imageClickTime = -1;
    private View bottomView;
    private FrameLayout takePhotoFragmentContainer;
    private View livenessGuide;
    private View ocrContainer;
    private View loadingView;
    public View commonDialog;
    public View photoSourceChooseOverlay;
    /**
     * Holds the last captured image: the mask-cropped bitmap from onPhotoTakenCompleted, replaced
     * by a card-cropped copy when a successful result carries card bounds; null until the first
     * photo.
     */
    private Bitmap bitmapCrop = null;
    public OcrCallback iOCRCallback;
    private OcrGuideStageView iGuideStageView;//流程指示
    private OcrCardPhotoView iCardPhotoView;//身份证
    private OcrInfoView iOCRInfoView;
    private OcrBottomBtnView iBottomBtnView;
    private View infoView;
    private View takeRequiredDialog;
    /**
     * Non-null only while the take-photo page is shown; onBackPressed uses it to choose between
     * closing that page and asking to exit, and closeTakePhotoFragment clears it.
     */
    private Fragment ocrTakePhotoFragment;
    /**
     * Measured once in onCreateView and used as the end translation of the slide-out animation, so
     * the page moves fully off screen.
     */
    private int screenWidth;
    /**
     * Created on the main looper by finishTakePhotoPage; onDestroyView clears whatever it still
     * has queued.
     */
    public Handler handler = null;
    /**
     * Posted by finishTakePhotoPage 500 ms after the 250 ms slide-out starts; a single instance is
     * reused for every post.
     */
    private final Runnable closeTakePhotoRunnable = new VerifyTaskRunnable(25, this);

    public OCRContentFragment() {
    }

    /**
     * Colours come from the document config, with the named colour resources as fallbacks; a view
     * missing from the layout is skipped.
     */
    private void applyUIConfig() {
        View container = getContainer();
        ocrContainer = container;
        if (container != null) {
            container.setBackgroundColor(DocConfigHolder.getConfig().getInfoPageBgColor(OssSession.getInstance().getAppContext(), R.color.ocrContpage_bg));
        }
        View divider = findViewById(R.id.view_divider);
        if (divider != null) {
            divider.setBackgroundColor(DocConfigHolder.getConfig().getInfoDividerColor(OssSession.getInstance().getAppContext(), R.color.ocr_divider));
        }
    }

    /**
     * For every stage it moves the guide indicator and clears the photo slot of the current side.
     * Back also hides the info fields and resets the button to "next" with the false flag, and
     * Transition shows the liveness guide and loading overlay while hiding the bottom image area.
     * Front changes nothing more.
     */
    private void updateStateUI(OcrStage stage) {
        if (iGuideStageView != null) {
            iGuideStageView.setStage(stage);
        }
        if (iCardPhotoView != null) {
            // isFront reads the callback's current stage, not the stage argument, to pick which
            // side's placeholder to clear.
            boolean isFront = isFront();
            ((OCRPhotoView) iCardPhotoView).setPhotoImage(isFront, null);
        }
        if (OcrStage.DTFOCRVerifyBack == stage) {
            infoView = getInfoView();
            // The name and number fields belong to the front side, so they are hidden on the back
            // stage until recognition refills them.
            ViewUtils.setVisibility(View.INVISIBLE, infoView);//Back -> invisible
            if (iBottomBtnView != null) {
                String btnText = LangResources.getDocString(OssSession.getInstance().getAppContext(), "nextTxt", R.string.dtf_nextTxt);
                ((OCRBottomBtnView) iBottomBtnView).updateButton(btnText, false);
            }
        } else if (OcrStage.DTFOCRVerifyTransition == stage) {
            livenessGuide = getLivenessGuide();
            ViewUtils.setVisibility(View.VISIBLE, livenessGuide);
            View bottomView = findViewById(R.id.ll_img_bottom);
            ViewUtils.setVisibility(View.GONE, bottomView);
            // The true flag makes the loading overlay show the liveness loading message.
            setLoadingVisibility(View.VISIBLE, true);
        }
    }

    /**
     * Returns the take-photo fragment, reusing one already in the fragment manager under a tag
     * made from this class name, the container id and the fragment class, and attaching it again.
     * Otherwise it creates one through the no-argument constructor.
     */
    public Fragment getFragment() {
        Class fragmentClass = getFragmentClass();
        Fragment fragment = null;
        if (fragmentClass == null) {
            RecordService.getInstance().recordEvent(4, "OCRActivityInit", "msg", "OCRTakePhotoFragmentClz Null");
            return null;
        }
        try {
            // The same tag is built on every call, so a second call finds the instance added by
            // the first instead of stacking another.
            String tag = getClass().getSimpleName() + ":" + R.id.fragment_container + ":" + fragmentClass;
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.attach(fragment);
            } else {
                fragment = (Fragment) fragmentClass.newInstance();
                // Only an OcrTakePhotoView is put into the container; any other class is logged
                // and reported, but the instance is still returned, and showTakePhotoFragment then
                // ignores it through its own instanceof check.
                if (fragment instanceof OcrTakePhotoView) {
                    transaction.replace(R.id.fragment_container, fragment, tag);
                } else {
                    RecordService.getInstance().recordEvent(4, "invalidOCRTakePhotoFragment", "errMsg", fragment.getClass().getName());
                    getOCRActivity().errorHandler.report("Z7001");
                }
            }
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, at the cost of the transaction not being restored.
            transaction.commitAllowingStateLoss();

        } catch (Throwable e) {
            // Any failure, such as a class without a usable no-argument constructor, is recorded;
            // the method then returns whatever was assigned before the throw, possibly null.
            RecordService.getInstance().recordEvent(2, "OCRActivityInit", "msg", RecordService.getStackTraceString(e));
        }
        return fragment;
    }

    /**
     * Uses the configured class only if it is a Fragment subclass and falls back to
     * OCRTakePhotoFragment otherwise, so the result is never null.
     */
    public Class getFragmentClass() {
        Class fragmentClass = (Class) DocConfigHolder.getInstance().fragmentClass;
        if (fragmentClass != null && !(Fragment.class.isAssignableFrom(fragmentClass))) {
            fragmentClass = null;
        }
        if (fragmentClass == null) {
            fragmentClass = OCRTakePhotoFragment.class;
        }
        return fragmentClass;
    }

    /**
     * Back is handled in priority order: hide a visible photo-source chooser, else slide out an
     * open take-photo page, else ask to exit. It always returns true, so the event is consumed.
     */
    @Override
    public boolean onBackPressed() {
        if ((photoSourceChooseOverlay != null) && (photoSourceChooseOverlay.getVisibility() == View.VISIBLE)) {
            photoSourceChooseOverlay.setVisibility(View.GONE);
        } else {
            if (ocrTakePhotoFragment != null) {
                finishTakePhotoPage();
            } else {
                // The exit message key passes -1 as its fallback resource, unlike the title and
                // buttons, which fall back to their own string resources.
                onMessageBoxShow(LangResources.getDocString(OssSession.getInstance().getAppContext(), "dialogExitTitle", R.string.dtf_dialogExitTitle), LangResources.getDocString(OssSession.getInstance().getAppContext(), "dialogExitMsg", -1),
                        LangResources.getDocString(OssSession.getInstance().getAppContext(), "dialogExitConfirm", R.string.dtf_dialogExitConfirm),
                        LangResources.getDocString(OssSession.getInstance().getAppContext(), "dialogExitCancel", R.string.dtf_dialogExitCancel),
                        "Z1008", new ExitDialogListener(this)
                );
            }
        }
        return true;
    }

    /**
     * 点击“下一步”
     */
    public void onClickNext() {
        // Name and number validation runs only on the front stage; on other stages the click goes
        // straight to the stage advance.
        if (isFront()) {
            if (iOCRInfoView != null) {
                OCRInfo info = iOCRInfoView.getInfo();
                if (info != null) {
                    if (iOCRCallback != null) {
                        String code = iOCRCallback.updateOcrInfo(info);
                        // Each known rejection code shows its toast and stops, so the stage does
                        // not advance; any other code, including an empty one, falls through to
                        // nextStage.
                        switch (code) {
                            case "ocr_cert_no_invalid_empty":
                                Toast.makeText(OssSession.getInstance().getAppContext(), LangResources.getDocString(OssSession.getInstance().getAppContext(), "emptyCertNo", R.string.dtf_emptyCertNo), Toast.LENGTH_SHORT).show();
                                return;
                            case "ocr_cert_name_empty":
                                Toast.makeText(OssSession.getInstance().getAppContext(), LangResources.getDocString(OssSession.getInstance().getAppContext(), "emptyCertName", R.string.dtf_emptyCertName), Toast.LENGTH_SHORT).show();
                                return;
                            case "ocr_cert_no_invalid":
                                Toast.makeText(OssSession.getInstance().getAppContext(), LangResources.getDocString(OssSession.getInstance().getAppContext(), "invalidCertNo", R.string.dtf_invalidCertNo), Toast.LENGTH_SHORT).show();
                                return;
                            case "ocr_cert_name_invalid":
                                Toast.makeText(OssSession.getInstance().getAppContext(), LangResources.getDocString(OssSession.getInstance().getAppContext(), "invalidCertName", R.string.dtf_invalidCertName), Toast.LENGTH_SHORT).show();
                                return;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        // nextStage fills this empty result; a code left empty means the advance was accepted.
        OcrResult result = new OcrResult();
        if (iOCRCallback != null) {
            OcrStage stage = iOCRCallback.nextStage(result);
            // With a non-empty code the callback has refused the move, and the UI stays on the
            // current stage.
            if (TextUtils.isEmpty(result.code)) {
                updateStateUI(stage);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutID into mRootView, which the find
        // calls below search.
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        // Each child view is bound only when it implements the expected interface; a missing one
        // leaves its field null, and the later methods check for that.
        getOCRActivity().setTitleBarVisible(true, true);
        this.screenWidth = ViewUtils.getScreenSize(OssSession.getInstance().getAppContext()).x;
        View titleView = getTitleView();
        if (titleView instanceof OcrTitleView) {
            ((OcrTitleView) titleView).setOnClickListener(new OcrClickListener(this, 0));
        }

        View stateView = getStageView();
        if (stateView instanceof OcrGuideStageView) {
            iGuideStageView = (OcrGuideStageView) stateView;
        }

        View photoView = getCardPhotoView();
        if (photoView != null && photoView instanceof OcrCardPhotoView) {
            iCardPhotoView = (OcrCardPhotoView) photoView;
            iCardPhotoView.setOnClickListener(new PhotoClickListener(this));
        }

        View infoView = getInfoView();
        this.infoView = infoView;
        if (infoView != null) {
            if (infoView instanceof OcrInfoView) {
                iOCRInfoView = (OcrInfoView) infoView;
            }
            // Recognised fields stay hidden until onIdentityResult fills them.
            ViewUtils.setVisibility(View.INVISIBLE, infoView);
        }

        View bottomView = getBottomBtnView();
        this.bottomView = bottomView;
        if (bottomView != null && bottomView instanceof OcrBottomBtnView) {
            iBottomBtnView = (OcrBottomBtnView) bottomView;
            iBottomBtnView.setOnClickListener(new OcrClickListener(this, 1));

            String nextText = LangResources.getDocString(OssSession.getInstance().getAppContext(), "nextTxt", R.string.dtf_nextTxt);
            ((OCRBottomBtnView) iBottomBtnView).updateButton(nextText, false);
        }

        // getTakeRequiredDialog also attaches the click listener for the photo-required overlay,
        // so it must run before either show method is used.
        this.takeRequiredDialog = getTakeRequiredDialog();
        this.commonDialog = getCommonDialog();

        this.photoSourceChooseOverlay = getPhotoSourceChooseView();
        if ((photoSourceChooseOverlay != null) && (photoSourceChooseOverlay instanceof OcrPhotoSourceChooseView)) {
            ((OcrPhotoSourceChooseView) photoSourceChooseOverlay).setPhotoSourceChooseClickListener(new PhotoClickListener(this));
        }

        // Without a callback the page starts on the front stage.
        OcrStage stage = OcrStage.DTFOCRVerifyFront;
        if (iOCRCallback != null) {
            stage = iOCRCallback.getCurrentStage();
        }
        updateStateUI(stage);

        // Colours are applied after every view has been looked up, since applyUIConfig reuses the
        // cached container.
        applyUIConfig();
        onUILoadSuccess();
        return mRootView;
    }

    @Override
    public void onIdentityResult(OCRInfo info, OcrResult result) {
        // Any stage other than Back counts as front here, including Transition; isFront() counts
        // only the Front stage.
        boolean isFront = true;
        if (iOCRCallback != null) {
            OcrStage currentStage = iOCRCallback.getCurrentStage();
            isFront = !OcrStage.DTFOCRVerifyBack.equals(currentStage);
        }

        // A null result is handled as a success; any code other than "1000" takes the failure
        // branch.
        if (result != null && !"1000".equals(result.code)) {
            if ("Z6001".equals(result.code)) {
                // This code shows the message box with the title, texts and callback carried by
                // the result; every other failure code shows the photo-required overlay for the
                // camera source instead.
                onMessageBoxShow(result.title, result.message, result.confirmText, result.cancelText, result.code, result.callback);
            } else {
                // The failure path clears the side's photo and, on the front, hides the fields, so
                // no stale recognition data stays visible.
                showIdentifyErrDialog("camera");
                if (iCardPhotoView != null) {
                    ((OCRPhotoView) iCardPhotoView).setPhotoImage(isFront, null);
                }
                if (isFront) {
                    ViewUtils.setVisibility(View.INVISIBLE, infoView);
                }
                if (iBottomBtnView != null) {
                    String btnText = LangResources.getDocString(OssSession.getInstance().getAppContext(), "nextTxt", R.string.dtf_nextTxt);
                    ((OCRBottomBtnView) iBottomBtnView).updateButton(btnText, false);
                }
            }
        } else {
            if (isFront) {
                if (iOCRInfoView != null && info != null) {
                    // Name and number are written straight into the text views found inside the
                    // info view.
                    View ocrInfoView = (OCRInfoView) iOCRInfoView;
                    TextView nameView = ocrInfoView.findViewById(R.id.dtf_info_cert_name);
                    if (nameView != null) {
                        nameView.setText(info.name);
                    }
                    TextView numView = ocrInfoView.findViewById(R.id.dtf_info_cert_no);
                    if (numView != null) {
                        numView.setText(info.num);
                    }
                    ViewUtils.setVisibility(View.VISIBLE, infoView);
                } else {
                    // The recorded message tells which of the two inputs was missing.
                    String errMsg = (iOCRInfoView == null) ? "iOCRInfoViewIsNull" : "OcrInfoIsNull";
                    RecordService.getInstance().recordEvent(3, "ocrContentEx", "errMsg", errMsg, "isFront", String.valueOf(true));
                }
            }

            if (iBottomBtnView != null) {
                // The button reads "confirm" on the front and "next" on the back, and the true
                // flag marks it as having a result.
                String btnText = isFront ? LangResources.getDocString(OssSession.getInstance().getAppContext(), "confirmTxt", R.string.dtf_confirmTxt) : LangResources.getDocString(OssSession.getInstance().getAppContext(), "nextTxt", R.string.dtf_nextTxt);
                ((OCRBottomBtnView) iBottomBtnView).updateButton(btnText, true);
            } else {
                RecordService.getInstance().recordEvent(3, "ocrContentEx", "errMsg", "iBottomBtnViewIsNull", "isFront", String.valueOf(false));
            }


            RectF cropRect = null;
            try {
                // All four card bounds must be present. They are pixel values turned into
                // fractions of the stored bitmap: left 100, top 50, width 800, height 500 on a
                // 1000x600 image give RectF(0.1, 0.0833, 0.9, 0.9167).
                if (info != null && !TextUtils.isEmpty(info.cardLeft) && !TextUtils.isEmpty(info.cardTop)
                        && !TextUtils.isEmpty(info.cardWidth) && !TextUtils.isEmpty(info.cardHeight)) {
                    int width = bitmapCrop.getWidth();
                    int height = bitmapCrop.getHeight();
                    cropRect = new RectF(Float.parseFloat(info.cardLeft) / (float) width, Float.parseFloat(info.cardTop) / (float) height
                            , (Float.parseFloat(info.cardLeft) + Float.parseFloat(info.cardWidth)) / (float) width
                            , (Float.parseFloat(info.cardTop) + Float.parseFloat(info.cardHeight)) / (float) height);
                }
            } catch (Throwable t) {
                // A number that does not parse, or a bitmap that is null, is recorded here;
                // cropRect stays null and the uncropped bitmap is kept.
                RecordService.getInstance().recordException(t);
            }

            if (cropRect != null) {
                // The cropped copy replaces the stored bitmap, so a later result would crop the
                // already-cropped image.
                bitmapCrop = LangResources.cropBitmap(bitmapCrop, cropRect);
            }
            if (iCardPhotoView != null && bitmapCrop != null) {
                ((OCRPhotoView) iCardPhotoView).setPhotoImage(isFront, bitmapCrop);
            }
        }

    }

    @Override
    public boolean onMessageBoxShow(String title, String msg, String okBtnText, String cancelBtnText, String code, IDTUICallBack.MessageBoxCallBack callBack) {
        // The common overlay found in onCreateView is reused for every message box; its style
        // depends on the code, with a plain DialogConfig for codes not listed.
        OcrCommonOverlay messageBoxView = (OcrCommonOverlay) commonDialog;
        Context context = OssSession.getInstance().getAppContext();
        DialogConfig config = new DialogConfig();
        if ("Z1042".equals(code) || "Z1028".equals(code)) {
            config = DocConfigHolder.getConfig().getDialogNetworkErrConfig(context);
        } else if ("Z1008".equals(code)) {
            config = DocConfigHolder.getConfig().getDialogExitConfig(context);
        } else if ("Z6001".equals(code)) {
            config = DocConfigHolder.getConfig().getDialogFailTooManyConfig(context);
        } else if ("Z1019".equals(code)) {
            config = DocConfigHolder.getConfig().getDialogNoPermissionConfig(context);
        }
        DialogStyler.apply(messageBoxView, config);
        // A cancel text of null gives a single-button layout.
        messageBoxView.setButtonType(cancelBtnText != null);
        messageBoxView.setCommAlertOverlayListener(new CommonDialogListener(messageBoxView, callBack));

        boolean isCustomTitle = false;
        boolean isCustomMsg = false;
        boolean isCustomCancelButton = false;
        boolean isCustomOKButton = false;

        // A custom UI listener, when the facade has one, may replace each text; an empty return
        // keeps the value passed in.
        IOcrResultCallback ocrListener = DTFOcrFacade.ocrListener;
        IDTUIListener customUIListener = ocrListener != null ? ocrListener.getUiCustomListener() : null;
        if (customUIListener != null) {
            String newTitle = customUIListener.onAlertTitle(title);
            if (!TextUtils.isEmpty(newTitle)) {
                title = newTitle;
                isCustomTitle = true;
            }

            String newMsg = customUIListener.onAlertMessage(msg);
            if (!TextUtils.isEmpty(newMsg)) {
                msg = newMsg;
                isCustomMsg = true;
            }

            // The cancel and OK overrides are seeded with the exit dialog strings whatever the
            // code, but a non-empty return replaces the caller's button text.
            String cancel = LangResources.getDocString(OssSession.getInstance().getAppContext(),
                    "dialogExitCancel",
                    R.string.dtf_dialogExitCancel);
            cancel = customUIListener.onAlertCancelButton(cancel);
            if (!TextUtils.isEmpty(cancel)) {
                cancelBtnText = cancel;
                isCustomCancelButton = true;
            }

            String ok = LangResources.getDocString(OssSession.getInstance().getAppContext(),
                    "dialogExitConfirm",
                    R.string.dtf_dialogExitConfirm);
            ok = customUIListener.onAlertOKButton(ok);
            if (!TextUtils.isEmpty(ok)) {
                okBtnText = ok;
                isCustomOKButton = true;
            }
        }

        // The flags tell the overlay which texts came from the custom listener.
        messageBoxView.setTitleText(title, isCustomTitle);
        messageBoxView.setMessageText(msg, isCustomMsg);
        messageBoxView.setCancelText(cancelBtnText, isCustomCancelButton);
        messageBoxView.setConfirmText(okBtnText, isCustomOKButton);
        ViewUtils.setVisibility(View.VISIBLE, messageBoxView);
        // Always reports that the box was shown.
        return true;
    }

    @Override
    public void setOCRCallback(OcrCallback callback) {
        this.iOCRCallback = callback;
    }

    /**
     * Expects the callback to be set, as its presenter is fetched before anything else. The
     * presenter is cast to OcrTakePhotoPresenterImpl and rewired to the new page.
     */
    public void showTakePhotoFragment() {
        OcrTakePhotoPresenter ocrTakePhotoPresenter = iOCRCallback.getOCRTakePhotoPresenter();
        Fragment fragmentTakePhoto = getFragment();
        if (fragmentTakePhoto != null && fragmentTakePhoto instanceof OcrTakePhotoView) {
            takePhotoFragmentContainer = getTakePhotoFragmentContainer();
            ViewUtils.setVisibility(View.VISIBLE, takePhotoFragmentContainer);
            ocrTakePhotoFragment = fragmentTakePhoto;
            OcrTakePhotoView takePhotoView = (OcrTakePhotoView) fragmentTakePhoto;
            OcrActivity ocrActivity = getOCRActivity();
            // bind the take-photo page and a new camera to the presenter
            OcrTakePhotoPresenterImpl presenter = (OcrTakePhotoPresenterImpl) ocrTakePhotoPresenter;
            presenter.verifyBeginTime = System.currentTimeMillis();
            IDTBaseOCRUICallBack previousCallBack = presenter.uiCallBack;
            // The view that was bound before is told verification began before it is replaced by
            // the new page.
            if (previousCallBack != null) {
                previousCallBack.onVerifyBegin();
            }
            presenter.activity = ocrActivity;
            presenter.uiCallBack = takePhotoView;
            takePhotoView.setOCRCallback(new TakePhotoCallback(presenter));
            // A fresh CameraController is created on each call, registered with the presenter as
            // its camera callback.
            presenter.cameraController = new CameraController(presenter.activity);
            presenter.cameraController.init(presenter.activity, false, false);
            presenter.cameraController.setCameraCallback(presenter);
            presenter.ocrCallback = iOCRCallback;
        }
    }

    private FrameLayout getTakePhotoFragmentContainer() {
        if (takePhotoFragmentContainer == null) {
            takePhotoFragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        }
        return takePhotoFragmentContainer;
    }

    /**
     * The fragment is removed only while it is added and not already detaching or being removed;
     * the reference is cleared and the container hidden in every case.
     */
    public void closeTakePhotoFragment() {
        try {
            if (ocrTakePhotoFragment != null && ocrTakePhotoFragment.isAdded() && !ocrTakePhotoFragment.isDetached() && !ocrTakePhotoFragment.isRemoving()) {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (transaction != null) {
                        transaction.remove(ocrTakePhotoFragment);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
            ocrTakePhotoFragment = null;
            if (takePhotoFragmentContainer != null) {
                ViewUtils.setVisibility(View.INVISIBLE, takePhotoFragmentContainer);
                // Resets the offset left by the slide-out so the container shows in place the next
                // time it opens.
                takePhotoFragmentContainer.setTranslationX(0);
            }
        } catch (Throwable t) {
            // Any failure during removal or hiding is recorded rather than thrown.
            RecordService.getInstance().recordException(t);
        }
    }

    @Override
    public void finishTakePhotoPage() {
        // The title bar is restored even when no take-photo page is open.
        getOCRActivity().setTitleBarVisible(true, true);
        if (ocrTakePhotoFragment != null) {
            FrameLayout fragmentContainer = getTakePhotoFragmentContainer();
            Looper looper = Looper.getMainLooper();
            if (looper != null) {
                handler = new Handler(looper);
            }
            // Slides the container right by one screen width over 250 ms; FinishAnimatorListener
            // receives the animation events.
            ObjectAnimator finishAnimator = ObjectAnimator.ofFloat(fragmentContainer, "translationX", new float[]{0.0F, (float) this.screenWidth}).setDuration(250L);
            finishAnimator.addListener(new FinishAnimatorListener(this));
            finishAnimator.start();
            // The handler exists only if the main looper was available; without it the delayed
            // post is skipped.
            if (handler != null) {
                handler.postDelayed(closeTakePhotoRunnable, 500L);
            }
        }
    }

    /**
     * getBottomBtnView, getContainer, getInfoView, getLivenessGuide, getLoadingView and
     * getPhotoSourceChooseView look up their view once and cache it. getCardPhotoView,
     * getStageView and getTitleView search on every call.
     */
    public View getBottomBtnView() {
        if (bottomView == null) {
            bottomView = findViewById(R.id.ocr_bottom);
        }
        return bottomView;
    }

    public View getCardPhotoView() {
        return findViewById(R.id.ocr_guide);
    }

    public View getCommonDialog() {
        // Unlike the cached getters, this looks the dialog up on every call and overwrites the
        // field.
        commonDialog = findViewById(R.id.commonDialog);
        return commonDialog;
    }

    public View getContainer() {
        if (ocrContainer == null) {
            ocrContainer = findViewById(R.id.linear_ver);
        }
        return ocrContainer;
    }

    public View getInfoView() {
        if (infoView == null) {
            infoView = findViewById(R.id.ocr_recog_info);
        }
        return infoView;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_content_fragment;
    }

    public View getLivenessGuide() {
        if (livenessGuide == null) {
            livenessGuide = findViewById(R.id.ocr_liveness_guide_page);
        }
        return livenessGuide;
    }

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = findViewById(R.id.loadingView);
        }
        return loadingView;
    }

    public View getPhotoSourceChooseView() {
        if (photoSourceChooseOverlay == null) {
            photoSourceChooseOverlay = findViewById(R.id.id_photo_source_choose_overlay);
        }
        return photoSourceChooseOverlay;
    }

    public View getStageView() {
        return findViewById(R.id.ocr_guide_stage);
    }

    public View getTakeRequiredDialog() {
        if (takeRequiredDialog == null) {
            takeRequiredDialog = findViewById(R.id.takePhotoRequired);
        }

        // The listener is attached each time this getter runs, replacing any listener set earlier.
        if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
            ((OcrPhotoRequiredOverlay) takeRequiredDialog).setOnClickListener(new RequiredClickListener(this));
        }

        return takeRequiredDialog;
    }

    public View getTitleView() {
        return findViewById(R.id.ocrtitle);
    }

    @Override
    public void hideLoading() {
        setLoadingVisibility(View.INVISIBLE, false);
    }

    /**
     * True only on the Front stage, or when no callback is set.
     */
    public boolean isFront() {
        if (iOCRCallback != null) {
            OcrStage currentStage = iOCRCallback.getCurrentStage();
            return OcrStage.DTFOCRVerifyFront == currentStage;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops the delayed take-photo close and any other posted work, so nothing touches the
            // released views.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPermissionGranted() {
        showTakePhotoFragment();
    }

    @Override
    public void onPhotoTakenCompleted(Bitmap bitmapCrop, RectF maskRatio, String bestImagePath) {
        // The raw bitmap is stored first, then replaced by the mask-cropped copy when a mask ratio
        // is given; recognition receives whichever is stored.
        this.bitmapCrop = bitmapCrop;
        if (maskRatio != null) {
            bitmapCrop = LangResources.cropBitmap(bitmapCrop, maskRatio);
            this.bitmapCrop = bitmapCrop;
        }
        if (iOCRCallback != null) {
            // Without a callback the photo is kept but nothing is recognised.
            iOCRCallback.startOCRIdentify(bitmapCrop, bestImagePath);
        }
    }

    @Override
    public void onVerifyBegin() {
    }

    @Override
    public void onVerifyEnd() {
    }

    public void onUILoadSuccess() {
    }

    public void setLoadingVisibility(int visibility, boolean addMessage) {
        // getLoadingView fills the cached field, which the message check below reads.
        ViewUtils.setVisibility(visibility, getLoadingView());

        // Only the Transition stage passes true; showLoading and hideLoading pass false, so they
        // leave the message unchanged.
        if (addMessage && loadingView instanceof OcrLoadingOverlay) {
            String loadingMsg = LangResources.getDocString(OssSession.getInstance().getAppContext(), "livenessLoadingMsg", R.string.dtf_livenessLoadingMsg);
            ((OcrLoadingOverlay) loadingView).setLoadingText(loadingMsg);
        }
    }

    public void showIdentifyErrDialog(String source) {
        // Nothing is shown when the overlay was not found in onCreateView.
        if (takeRequiredDialog != null) {

            // The true flag and the photo source set up the overlay for a recognition failure;
            // showRequireDialog passes false with "photo".
            if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
                ((OcrPhotoRequiredOverlay) takeRequiredDialog).setupRequiredContent(true, source);
            }
            ViewUtils.setVisibility(View.VISIBLE, takeRequiredDialog);
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisibility(View.VISIBLE, false);
    }

    public void showRequireDialog() {
        // Shows the overlay in its plain photo-required form; nothing happens when the overlay was
        // not found in onCreateView.
        if (takeRequiredDialog != null) {

            if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
                ((OcrPhotoRequiredOverlay) takeRequiredDialog).setupRequiredContent(false, "photo");
            }

            ViewUtils.setVisibility(View.VISIBLE, takeRequiredDialog);
        }
    }
}
