package files;

import java.io.File;

public final class FileUtils {
    /** Whether a file or directory stands at [path]. */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}
