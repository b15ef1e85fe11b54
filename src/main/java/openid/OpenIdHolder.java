package openid;

import requests.RequestBuilder;

public abstract class OpenIdHolder {

    /**
     * One shared client for the process, built when this class is first loaded.
     */
    public static final RequestBuilder client = new RequestBuilder(4);

}
