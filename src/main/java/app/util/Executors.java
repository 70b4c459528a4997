/*
 * Supplies two shared executors: one hands each command to the UI thread through Glide's
 * Util.postOnUiThread, and the other runs it at once on the calling thread.
 */
package app.util;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class Executors {
    /**
     * Commands are posted through Util.postOnUiThread instead of running on the caller.
     */
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            Util.postOnUiThread(command);
        }
    };
    
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Runs synchronously, so any exception from the command reaches the caller of execute.
            command.run();
        }
    };
}
