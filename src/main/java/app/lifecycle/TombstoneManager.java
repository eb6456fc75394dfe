package app.lifecycle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the crash log directory: creates the tombstone files the crash handlers write, and trims
 * each kind to its newest files a while after start-up.
 */
public final class TombstoneManager {

    public static final TombstoneManager instance = new TombstoneManager();

    static final String PREFIX = "tombstone";
    static final String JAVA_SUFFIX = ".java.xcrash";
    static final String NATIVE_SUFFIX = ".native.xcrash";

    private String logDir = null;
    private int javaLogCountMax = 0;
    private int nativeLogCountMax = 0;
    private int maintainDelayMs = 0;

    private TombstoneManager() {
    }

    /** No space-reserving placeholder files are kept: placeholderCountMax and placeholderSizeKb go unused. */
    public void initialize(String logDir, int javaLogCountMax, int nativeLogCountMax, int placeholderCountMax,
                           int placeholderSizeKb, int maintainDelayMs) {
        this.logDir = logDir;
        this.javaLogCountMax = javaLogCountMax;
        this.nativeLogCountMax = nativeLogCountMax;
        this.maintainDelayMs = maintainDelayMs;
        // Without a usable directory no log is written and nothing is maintained.
        if (logDir != null && !CrashUtil.ensureDirectory(logDir)) {
            this.logDir = null;
        }
    }

    public String getLogDir() {
        return logDir;
    }

    /** Creates an empty log file at path; null when there is no log directory or it can't be made. */
    public File createLogFile(String path) {
        if (logDir == null || !CrashUtil.ensureDirectory(logDir)) {
            return null;
        }
        File file = new File(path);
        try {
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    /**
     * After the maintain delay, on a background thread, deletes the oldest Java and native
     * tombstones beyond their counts. File names start with the crash time, so name order is age.
     */
    public void maintain() {
        if (logDir == null) {
            return;
        }
        Thread thread = new Thread(() -> {
            try {
                if (maintainDelayMs > 0) {
                    Thread.sleep(maintainDelayMs);
                }
            } catch (InterruptedException ignored) {
            }
            trim(JAVA_SUFFIX, javaLogCountMax);
            trim(NATIVE_SUFFIX, nativeLogCountMax);
        }, "tombstone_maintain");
        thread.setDaemon(true);
        thread.start();
    }

    private void trim(String suffix, int countMax) {
        String dir = logDir;
        if (dir == null) {
            return;
        }
        File[] files = new File(dir).listFiles((d, name) -> name.startsWith(PREFIX) && name.endsWith(suffix));
        if (files == null || files.length <= countMax) {
            return;
        }
        List<File> sorted = new ArrayList<>(Arrays.asList(files));
        sorted.sort((a, b) -> a.getName().compareTo(b.getName()));
        for (int i = 0; i < sorted.size() - countMax; i++) {
            //noinspection ResultOfMethodCallIgnored
            sorted.get(i).delete();
        }
    }
}
