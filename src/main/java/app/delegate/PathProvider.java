/*
 * Declares file locations: shared cache and data directories, plus per-package user data, app,
 * package and plugin directories.
 */
package app.delegate;

import java.io.File;

public interface PathProvider {
    File getCacheDir();

    File getDataDir();

    File getUserDataDir(String packageName);

    File getAppDir(String packageName);

    File getPackageDir(String packageName);

    File getPluginDir(String packageName);
}
