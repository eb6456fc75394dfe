// Stand-in for the virtual-core engine's MetaCore (core.client), the engine that installs and runs
// games inside the app. The engine needs its own native host, which these machines lack, so this
// stand-in keeps only the engine's bookkeeping: a package counts as installed once InstallManager
// accepted it, as running once MActivityManager started its launch intent (each start is kept in
// launches, for a run to report), and as stopped once killed or uninstalled. It has no version
// and nothing to wait for.
package core.client;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MetaCore {
    private static final MetaCore INSTANCE = new MetaCore();

    /** Packages InstallManager accepted. */
    final Set<String> installed = ConcurrentHashMap.newKeySet();
    /** Packages whose launch intent was started and not killed since. */
    final Set<String> running = ConcurrentHashMap.newKeySet();
    /** Every intent started in the engine, oldest first. */
    public final List<Intent> launches = new CopyOnWriteArrayList<>();

    public static MetaCore get() {
        return INSTANCE;
    }

    public void startup(Context context) {
        meta.core.os.VEnvironment.root = new File(context.getApplicationInfo().dataDir, "virtual");
    }

    public void waitForEngine() {
    }

    /** The app's hook for the engine's lifecycle events of the game in this process (what a game's side calls). */
    public IHook hook;

    public void setHook(IHook hook) {
        this.hook = hook;
    }

    public String version() {
        return null;
    }

    public List<String> getInstalledPackages() {
        return Collections.unmodifiableList(new ArrayList<>(installed));
    }

    public boolean isAppInstalled(String packageName) {
        return packageName != null && installed.contains(packageName);
    }

    public boolean isAppRunning(String packageName) {
        return packageName != null && running.contains(packageName);
    }

    /** The main intent of an installed package, or null. */
    public Intent getLaunchIntent(String packageName, int userId) {
        if (!isAppInstalled(packageName)) {
            return null;
        }
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
    }

    public void killApp(String packageName, int userId) {
        running.remove(packageName);
    }

    public void uninstallApp(String packageName) {
        running.remove(packageName);
        installed.remove(packageName);
    }

    public void deleteUserDataCache(String packageName) {
    }

    public List<String> getDataPaths(String packageName) {
        return null;
    }

    public List<String> getFileList(String packageName) {
        return null;
    }

    public String getQuickMd5(File file) {
        return null;
    }

    public boolean isPcdnEnabled(String packageName) {
        return false;
    }

    public ActivityStageRecorder activityStage() {
        return ActivityStageRecorder.INSTANCE;
    }
}
