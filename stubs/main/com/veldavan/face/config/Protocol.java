package com.veldavan.face.config;

/** Verification kit stand-in: the protocol wrapper. */
public class Protocol {
    public ProtocolContent protocolContent;
}
