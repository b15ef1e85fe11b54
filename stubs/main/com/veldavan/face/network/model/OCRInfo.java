package com.veldavan.face.network.model;

/** Verification kit stand-in: a recognised document (name, number and the card box in pixels). */
public class OCRInfo {
    public String name;
    public String num;
    public String cardLeft;
    public String cardTop;
    public String cardWidth;
    public String cardHeight;
}
