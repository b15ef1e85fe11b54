package com.veldavan.face.network.model;

/** Verification kit stand-in: wire bean of a face in the validate request. */
public class FaceInfo {
    public float confidence;
    public int[] rect;
    public String feaVersion;
}
