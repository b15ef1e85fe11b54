package com.veldavan.face.network.model;

/** Verification kit stand-in: wire bean of one behaviour task (none are sent). */
public class BisBehavTask {
}
