// Stand-in for the virtual-core engine's MetaCore (core.client), the engine that installs and runs
// games inside the app. The engine needs its own native host, which these machines lack, so this
// stand-in reports "not available": no version, nothing installed or running, nothing to wait for,
// and every command does nothing.
package core.client;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class MetaCore {
    private static final MetaCore INSTANCE = new MetaCore();

    public static MetaCore get() {
        return INSTANCE;
    }

    public void startup(Context context) {
    }

    public void waitForEngine() {
    }

    public void setHook(IHook hook) {
    }

    public String version() {
        return null;
    }

    public List<String> getInstalledPackages() {
        return Collections.emptyList();
    }

    public boolean isAppInstalled(String packageName) {
        return false;
    }

    public boolean isAppRunning(String packageName) {
        return false;
    }

    public Intent getLaunchIntent(String packageName, int userId) {
        return null;
    }

    public void killApp(String packageName, int userId) {
    }

    public void uninstallApp(String packageName) {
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
