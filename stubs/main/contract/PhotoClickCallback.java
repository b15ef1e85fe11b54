package contract;

/** Verification kit stand-in: taps on the card photo slot. */
public interface PhotoClickCallback {
    void onPhotoClick();
    void onTakeRequestClick();
}
