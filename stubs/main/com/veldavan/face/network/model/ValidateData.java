package com.veldavan.face.network.model;

/** Verification kit stand-in: wire bean of the validate content (blob and meta). */
public class ValidateData {
    public Blob blob;
    public Meta meta;
}
