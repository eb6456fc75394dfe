// Stand-in for the virtual-core engine's VEnvironment (meta.core.os), which names the folders the
// engine keeps installed games in. Without the engine nothing is ever written there; the names
// follow the engine's layout under a root folder (by default <tmp>/virtual) that MetaCore.startup
// sets to the app's data folder, as the engine does.
package meta.core.os;

import java.io.File;

public final class VEnvironment {
    public static File root = new File(System.getProperty("java.io.tmpdir"), "virtual");

    public static File getDataAppDirectory() {
        return new File(root, "data/app");
    }

    public static File getDataAppPackageDirectory(String packageName) {
        return new File(getDataAppDirectory(), packageName);
    }

    public static File getAppLibDirectory(String packageName) {
        return new File(getDataAppPackageDirectory(packageName), "lib");
    }

    public static File getPackageCacheFile(String packageName) {
        return new File(getDataAppPackageDirectory(packageName), "package.ini");
    }

    public static File getSystemSecureDirectory() {
        return new File(root, "data/system");
    }

    public static File getPackageListFile() {
        return new File(getSystemSecureDirectory(), "packages.ini");
    }
}
