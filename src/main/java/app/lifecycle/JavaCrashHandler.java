package app.lifecycle;

import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Locale;

import callback.ReportCallback;

/**
 * Catches uncaught Java exceptions of every thread: writes a tombstone file (header, the crashing
 * thread and its stack trace, logcat) under the log directory, tells the callback, then hands the
 * exception on to the handler that was installed before (rethrow) or ends the process.
 */
public final class JavaCrashHandler implements Thread.UncaughtExceptionHandler {

    public static final JavaCrashHandler instance = new JavaCrashHandler();

    private final Date startTime = new Date();
    private int pid;
    private String processName;
    private String appId;
    private String appVersion;
    private boolean rethrow;
    private ReportCallback callback;
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    private JavaCrashHandler() {
    }

    public void initialize(int pid, String processName, String appId, String appVersion, boolean rethrow,
                           ReportCallback callback) {
        this.pid = pid;
        this.processName = TextUtils.isEmpty(processName) ? "unknown" : processName;
        this.appId = appId;
        this.appVersion = appVersion;
        this.rethrow = rethrow;
        this.callback = callback;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Thread.setDefaultUncaughtExceptionHandler(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Put the earlier handler back first, so a fault while handling can't loop back here.
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        try {
            handleException(thread, throwable);
        } catch (Exception ignored) {
        }
        if (rethrow) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        } else {
            ActivityStack.instance.finishAll();
            Process.killProcess(pid);
            System.exit(10);
        }
    }

    private void handleException(Thread thread, Throwable throwable) {
        Date crashTime = new Date();
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        String stacktrace = sw.toString();

        String logPath = null;
        String logDir = TombstoneManager.instance.getLogDir();
        if (logDir != null) {
            File logFile = TombstoneManager.instance.createLogFile(String.format(Locale.US, "%s/%s_%020d_%s__%s%s",
                logDir, TombstoneManager.PREFIX, startTime.getTime() * 1000, appVersion, processName,
                TombstoneManager.JAVA_SUFFIX));
            if (logFile != null) {
                logPath = logFile.getAbsolutePath();
                StringBuilder logcat = new StringBuilder();
                try {
                    CrashUtil.appendLogcat(pid, logcat, "main", 200, 'D');
                } catch (Exception ignored) {
                }
                String content = CrashUtil.buildHeader(startTime, crashTime, appId, appVersion)
                    + "Crash type: 'java'\n"
                    + "pid: " + pid + ", tid: " + Process.myTid() + ", name: " + thread.getName()
                    + "  >>> " + processName + " <<<\n\n"
                    + "java stacktrace:\n" + stacktrace + "\n"
                    + logcat;
                try (FileOutputStream out = new FileOutputStream(logFile)) {
                    out.write(content.getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            }
        }

        if (callback != null) {
            // The id names this crash: its tombstone, or the crash time and pid without one.
            String id = logPath != null ? logPath : crashTime.getTime() + "_" + pid;
            callback.handle(throwable.toString(), stacktrace, id);
        }
    }
}
