package com.veldavan.face.config;

/** Verification kit stand-in: the document part of the protocol. */
public class AndroidDocConfig {
    public Coll coll;

    public Coll getColl() { return coll; }
}
