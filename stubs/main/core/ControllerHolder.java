package core;

/** Face SDK stand-in: holds the verification controller. */
public class ControllerHolder {
    public VerifyController controller;
}
