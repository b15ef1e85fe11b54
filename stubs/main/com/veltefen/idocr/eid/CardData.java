package com.veltefen.idocr.eid;

/** eID reader stand-in: the card data handed back by the eID server. */
public class CardData {
    public final String data;

    public CardData(String data) { this.data = data; }

    @Override
    public String toString() { return data; }
}
