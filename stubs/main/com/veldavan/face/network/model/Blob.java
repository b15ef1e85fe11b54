package com.veldavan.face.network.model;

/** Verification kit stand-in: wire bean of the request blob. */
public class Blob {
    public String blobVersion;
    public BlobElem[] blobElem;
}
