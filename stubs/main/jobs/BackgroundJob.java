package jobs;

/** Verification kit stand-in: a job the kit runs on a worker thread. */
public abstract class BackgroundJob {
    public abstract void run() throws Exception;

    public static void runJob(BackgroundJob job) throws Exception {
        job.run();
    }
}
