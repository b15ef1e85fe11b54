package com.veltefen.idocr.eid;

/** eID reader stand-in: tag technologies. */
public enum TagType {
    NFC_ISO_DEP
}
