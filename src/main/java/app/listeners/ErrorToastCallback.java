/*
 * Turns an error into a toast that shows its message, with kind choosing the duration value and
 * whether a null error is tolerated. On the main thread the toast is shown directly. From any
 * other thread it is posted through the application's main handler, which must already be set.
 * Errors with a null or empty message produce no toast.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import com.lantelio.app.b.MyApplication;

import app.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


public final class ErrorToastCallback implements Function1 {

    /**
     * Kind 1 and every kind above 4 pass 1 as the toast value, while kinds 0, 2, 3 and 4 pass 0;
     * kinds 0 and 4 also accept a null error.
     */
    public final int kind;

    public ErrorToastCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;

        // The argument is cast to Exception, so any other Throwable type throws ClassCastException
        // here.
        Throwable error = (Exception) obj;
        switch (kind) {
            case 0: {
                // Kind 0 treats a null error the same as an empty message.
                String message = error != null ? error.getMessage() : null;
                if (message != null && message.length() != 0) {
                    // Compares loopers to tell whether this is the main thread, because the toast
                    // is shown directly only there.
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Handler handler = MyApplication.mainHandler;
                        // MyApplication.mainHandler behaves as a late-initialized field; posting
                        // before the application sets it throws
                        // UninitializedPropertyAccessException.
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                        ToastUtils.postToast(message, 0, handler);
                    } else {
                        ToastUtils.showToast(0, message);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Kinds 1, 2, 3 and the default read the message without a null check, so they
                // need a non-null error.
                String message = error.getMessage();
                if (message != null && message.length() != 0) {
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Handler handler = MyApplication.mainHandler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                        ToastUtils.postToast(message, 1, handler);
                    } else {
                        ToastUtils.showToast(1, message);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String message = error.getMessage();
                if (message != null && message.length() != 0) {
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Handler handler = MyApplication.mainHandler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                        ToastUtils.postToast(message, 0, handler);
                    } else {
                        ToastUtils.showToast(0, message);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                String message = error.getMessage();
                if (message != null && message.length() != 0) {
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Handler handler = MyApplication.mainHandler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                        ToastUtils.postToast(message, 0, handler);
                    } else {
                        ToastUtils.showToast(0, message);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Kind 4 does nothing for a null error.
                if (error != null) {
                    String message = error.getMessage();
                    if (message != null && message.length() != 0) {
                        if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                            Handler handler = MyApplication.mainHandler;
                            if (handler == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                                throw null;
                            }
                            ToastUtils.postToast(message, 0, handler);
                        } else {
                            ToastUtils.showToast(0, message);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                String message = error.getMessage();
                if (message != null && message.length() != 0) {
                    if (!Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        Handler handler = MyApplication.mainHandler;
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
                            throw null;
                        }
                        // The default matches kind 1 and passes 1; for example, kind 7 posts with
                        // 1.
                        ToastUtils.postToast(message, 1, handler);
                    } else {
                        ToastUtils.showToast(1, message);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

}
