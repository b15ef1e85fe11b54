package com.veltefen.idocr.eid;

import java.nio.charset.StandardCharsets;

/** eID server stand-in: no server; the session opens and each message is handed back as its hex text. */
public class SessionClient {
    private static final SessionClient INSTANCE = new SessionClient();

    public static SessionClient getInstance() { return INSTANCE; }

    public int initSession() { return 0; }

    public String transmit(byte[] message) { return HexUtils.toHex(message); }

    public CardData fetchCardData(byte[] message) { return new CardData(new String(message, StandardCharsets.UTF_8)); }
}
