package adapter;

import app.common.CompressCallback;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Kind 26: hands a compression result to a Kotlin listener, the file on success and null on error.
 */
public final class CompressCallbackAdapter implements CompressCallback {
    public final int kind;
    public final Function1 listener;

    public CompressCallbackAdapter(int kind, Function1 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        listener.invoke(file);
    }

    @Override
    public void onError(Throwable error) {
        listener.invoke(null);
    }
}
