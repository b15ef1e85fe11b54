package app.util;

import app.concurrent.TaskRunnable;
import app.network.ServiceProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.ExecutorService;

public abstract class BackgroundExecutor {

    public static final Lazy ioExecutor;

    static {
        LazyKt.lazy(new ServiceProvider(4));
        ioExecutor = LazyKt.lazy(new ServiceProvider(5));
        LazyKt.lazy(new ServiceProvider(6));
        LazyKt.lazy(new ServiceProvider(7));
        LazyKt.lazy(new ServiceProvider(8));
    }

    public static void execute(Function0 task) {
        // Submits the task and returns at once; ioExecutor.getValue() must yield an ExecutorService, or
        // the cast fails.
        TaskRunnable runnable = new TaskRunnable(1, task);
        ((ExecutorService) ioExecutor.getValue()).execute(runnable);
    }
}
