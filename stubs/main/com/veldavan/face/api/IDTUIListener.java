package com.veldavan.face.api;

/** Verification kit stand-in: the host's text and icon overrides for the kit's screens (empty or null keeps the kit's own). */
public interface IDTUIListener {
    String onAlertTitle(String title);
    String onAlertMessage(String message);
    String onAlertCancelButton(String text);
    String onAlertOKButton(String text);
    boolean onIsPageScanCloseImageLeft();
    int onPageScanCloseImage();
}
