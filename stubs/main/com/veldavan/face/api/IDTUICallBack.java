package com.veldavan.face.api;

/** Verification kit stand-in: UI callbacks of the kit. */
public interface IDTUICallBack {
    /** The buttons of a message box. */
    interface MessageBoxCallBack {
        void onOK();
        void onCancel();
    }
}
