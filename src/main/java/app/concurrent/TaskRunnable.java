package app.concurrent;

import kotlin.jvm.functions.Function0;

/** Runs a task on a pool thread (kind 1, BackgroundExecutor). */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Function0 task;

    public TaskRunnable(int kind, Function0 task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        task.invoke();
    }
}
