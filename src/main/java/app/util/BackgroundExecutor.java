package app.util;

import app.concurrent.TaskRunnable;
import app.network.ServiceProvider;
import b4.g;
import l4.a_2;
import p4.d_2;

import java.util.concurrent.ExecutorService;

public abstract class BackgroundExecutor {

    public static final g ioExecutor;

    static {
        d_2.g(new ServiceProvider(4));
        ioExecutor = d_2.g(new ServiceProvider(5));
        d_2.g(new ServiceProvider(6));
        d_2.g(new ServiceProvider(7));
        d_2.g(new ServiceProvider(8));
    }

    public static void execute2(a_2 task) {
        // Submits the task and returns at once; ioExecutor.b() must yield an ExecutorService, or
        // the cast fails.
        TaskRunnable runnable = new TaskRunnable(1, task);
        ((ExecutorService) ioExecutor.b()).execute(runnable);
    }
}
