/*
 * Builds the title bar with a close control. The constructor attaches a ClickHandler to the close
 * container, then applies customizations from the UI listener reached through
 * DTFOcrFacade.ocrListener. That listener can move the close control to the right and supply an
 * icon resource. Next, a configured exit bitmap replaces the icon when it decodes. Any exception
 * during this customization is recorded through RecordService instead of being thrown.
 * setOnClickListener stores the listener in closeClickListener.
 */
package com.veldavan.face.ocr.ui.widget;

import helper.ImageLoader;

import action.ClickHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.verify.IOcrResultCallback;

import ocrverify.OcrBaseView;

import ocrcore.DocConfigHolder;

import ocrview.OcrTitleView;
import com.veldavan.face.R;

public class OCRTitleView
    extends OcrBaseView
    implements OcrTitleView {
    public View.OnClickListener closeClickListener;

    public OCRTitleView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        FrameLayout closeContainer = findViewById(R.id.dtf_title_close);
        closeContainer.setOnClickListener(new ClickHandler(10, this));

        // Everything after the click handler is attached sits inside this try block. The click
        // handler still stays in place if customization fails partway.
        try {
            View closeIconView = findViewById(R.id.dtf_title_close_icon);
            IOcrResultCallback ocrCallback = DTFOcrFacade.ocrListener;
            IDTUIListener uiListener = ocrCallback != null
                ? ocrCallback.getUiCustomListener()
                : null;

            if (uiListener != null) {
                // The close container keeps the gravity from the layout unless the listener
                // reports that the close image is not on the left. In that case its gravity
                // becomes RIGHT.
                if (!uiListener.onIsPageScanCloseImageLeft()) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) closeContainer.getLayoutParams();
                    lp.gravity = Gravity.RIGHT;
                    closeContainer.setLayoutParams(lp);
                }

                // Only a positive resource id counts as a custom icon. Zero or a negative value
                // keeps the current icon.
                int customIcon = uiListener.onPageScanCloseImage();
                if (closeIconView != null && customIcon > 0) {
                    if (closeIconView instanceof ImageView) {
                        ((ImageView) closeIconView).setImageResource(customIcon);
                    } else {
                        closeIconView.setBackgroundResource(customIcon);
                    }
                }
            }

            // The config bitmap is applied after the listener's icon, so it wins when both are
            // present and the view is an ImageView.
            if (closeIconView != null) {
                Bitmap exitBmp = ImageLoader.decodeBitmap(
                    DocConfigHolder.getConfig().getExitIconBase64(),
                    DocConfigHolder.getConfig().getExitIconPath());
                if (exitBmp != null && closeIconView instanceof ImageView) {
                    ((ImageView) closeIconView).setImageBitmap(exitBmp);
                }
            }
        } catch (Exception e) {
            // The full stack trace is recorded under "ocrTitleInitEx", and the view remains usable
            // with whatever customizations had already been applied.
            RecordService.getInstance().recordEvent(4, "ocrTitleInitEx", "errMsg", Log.getStackTraceString(e));
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_title;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        closeClickListener = listener;
    }
}
