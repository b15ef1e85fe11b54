/*
 * Collects the results of several compressions: each instance writes one File into its own slot of
 * a shared list and bumps a shared counter, and the call that brings the counter to total hands
 * the whole list to callback. With total 3, the third call to arrive, in any order, fires it.
 */
package app.util;

import app.listeners.ActionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiCompressCallback implements Function1 {

    public final ActionCallback callback;

    public final int index;

    public final int total;

    public final ArrayList list;

    public final AtomicInteger counter;

    public MultiCompressCallback(ArrayList list, int index, AtomicInteger counter, int total, ActionCallback callback) {
        this.list = list;
        this.index = index;
        this.counter = counter;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        File file = (File) obj;
        // list must already hold at least index + 1 elements, since set does not grow it; a null
        // result stays null in its slot.
        this.list.set(this.index, file);
        int completed = this.counter.incrementAndGet();
        String absolutePath = file != null ? file.getAbsolutePath() : null;
        StringBuilder sb = new StringBuilder("compressMultiple: completed ");
        sb.append(completed);
        sb.append('/');
        sb.append(this.total);
        sb.append(", result: ");
        sb.append(absolutePath);
        AppUtils.logMessage("ImageCompressUtils", sb.toString());
        // Only the exact match fires, so any call past total does not deliver again.
        if (completed == this.total) {
            this.callback.invoke(this.list);
        }
        return Unit.INSTANCE;
    }
}
