package callback;

/** Verification kit stand-in: the outcomes of a validate call. */
public interface ZimValidateCallback {
    void onError(String code, String message);
    void onNextVerify(int step, String body);
    void onSuccess();
    void onValidateFail(String retCodeSub, String retMessageSub, String serverResponse);
    void onServerError(String code, String message);
}
