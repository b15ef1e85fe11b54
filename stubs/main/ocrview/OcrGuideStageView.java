// Verification kit stand-in: the kit's own code that is not in the tree (see stubs/ in the README).
package ocrview;

import ocrcore.OcrStage;

/** Verification kit stand-in: the stage header. */
public interface OcrGuideStageView {
    void setStage(OcrStage stage);
}
