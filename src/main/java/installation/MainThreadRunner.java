package installation;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread through one shared main-looper handler. Callers also use the
 * handler itself to post delayed work and remove it again.
 */
public final class MainThreadRunner {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void run(Runnable runnable) {
        handler.post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }
}
