package ocrcore;

/** Verification kit stand-in: the stages of the document page. */
public enum OcrStage {
    DTFOCRVerifyFront, DTFOCRVerifyBack, DTFOCRVerifyTransition
}
