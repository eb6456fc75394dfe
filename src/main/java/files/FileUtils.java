package files;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public final class FileUtils {
    /** Whether a file or directory stands at [path]. */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Whether [uri] names something readable: a file: uri an existing file, a content: uri one the
     * resolver opens. Null, other schemes and failures give false.
     */
    public static boolean isFileExistsWithUri(Context context, Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return false;
        }
        if ("file".equals(uri.getScheme())) {
            return fileExists(uri.getPath());
        }
        if ("content".equals(uri.getScheme()) && context != null) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
