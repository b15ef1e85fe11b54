package com.veltefen.idocr.eid;

/** eID reader stand-in: starts the authentication of a connected card. */
public class AuthFlow {
    private static final AuthFlow INSTANCE = new AuthFlow();

    public static AuthFlow getInstance() { return INSTANCE; }

    public void start() { EidCardReader.getInstance().startAuthentication(); }
}
