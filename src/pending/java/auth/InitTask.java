/*
 * Starts an init run for a LoginDialogAction by queuing background work and then calling init on
 * the current thread. It recreates owner.executor when it is missing or shut down and submits an
 * InitWorker wrapped in a FutureTask. It then clears the saved uuid, raises the calling thread's
 * priority and calls owner.init with sequence 1 and the current wall-clock and uptime values.
 */
package auth;

import android.os.Process;
import android.os.SystemClock;

import config.CarrierConfig;
import utils.InitState;
import utils.InitWorker;
import utils.PrefsUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class InitTask implements Runnable {
    public final LoginDialogAction owner;

    public InitTask(LoginDialogAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
            InitState initTask;
            FutureTask task;
            LoginDialogAction owner = this.owner;
            ExecutorService current = owner.executor;
            if (current == null || current.isShutdown()) {
                // With an unbounded LinkedBlockingDeque, ThreadPoolExecutor never grows past its 8
                // core threads. The maximum size and the 120 second keep-alive only affect threads
                // above the core count.
                owner.executor =
                        new ThreadPoolExecutor(
                                8,
                                Integer.MAX_VALUE,
                                120L,
                                TimeUnit.SECONDS,
                                new LinkedBlockingDeque());
            }
            Executor executor = owner.executor;
            initTask = new InitState();

            try {
                task = new FutureTask<>(new InitWorker(initTask));
            } catch (Exception e) {
                String tag = CarrierConfig.tag;
                task = null;
            }

            executor.execute(task);

        PrefsUtil.putString(owner.context, "uuid", "");
        // -20 is the most favourable Linux nice value. It applies to the thread executing run, not
        // to the pool threads.
        Process.setThreadPriority(-20);
        this.owner.init(1, System.currentTimeMillis(), SystemClock.uptimeMillis());
    }
}
