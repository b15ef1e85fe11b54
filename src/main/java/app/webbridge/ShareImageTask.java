/*
 * Receives the local path of a downloaded thumbnail and starts the mini-program share chain with
 * it. A null or empty path ends the share: the page's callback gets a failure reply and the
 * loading dialog closes. Otherwise the file is compressed with the limit 100 and handed to step 1
 * of MiniProgramShareTask.
 */
package app.webbridge;

import app.i18n.LangResources;

import kotlin.Unit;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class ShareImageTask implements Function1 {

    public final JsBridge bridge;
    public final String params;
    public final String title, description, userName, path;
    public final int programType;

    public ShareImageTask(JsBridge bridge, String params, String title, String description, String userName, String path, int programType) {
        this.bridge = bridge; this.params = params;
        this.title = title; this.description = description;
        this.userName = userName; this.path = path;
        this.programType = programType;
    }

    @Override
    public final Object invoke(Object value) {
        String imagePath = (String) value;
        JsBridge jsBridge = bridge;
        if (imagePath == null || imagePath.length() == 0) {
            String callback = JsBridge.parseCallback(params);
            // This same path runs when the page gave no thumbUrl, because the caller then invokes
            // this task with null.
            JsBridge.evaluateCallback(jsBridge, callback, false, null, "下载图片失败", 4);
            jsBridge.dialog.dismiss();
            return Unit.INSTANCE;
        }

        File imageFile = new File(imagePath);
        MiniProgramShareTask shareTask = new MiniProgramShareTask(
            title, description, userName, path,
            programType, jsBridge, 1
        );
        LangResources.compressImage(100, imageFile, shareTask);
        return Unit.INSTANCE;
    }

}
