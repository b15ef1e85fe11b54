package ocrview;

import ocrcore.OcrStage;

/** Verification kit stand-in: the stage header. */
public interface OcrGuideStageView {
    void setStage(OcrStage stage);
}
