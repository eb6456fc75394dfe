/*
 * Declares two hash lookups: one for a package's APK and one for a file's central directory.
 */
package app.delegate;

import java.io.File;

public interface ApkHashProvider {
    String getApkHash(String packageName);
    String getCentralDirHash(File file);
}
