package countdown;

/** Verification kit stand-in: a countdown owner told when it ends. */
public interface CountdownTask {
    void onCountdownCompleted();
}
