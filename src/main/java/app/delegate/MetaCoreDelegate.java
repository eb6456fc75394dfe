/*
 * Declares operations on apps handled through the core: queries (installed, running, supported,
 * hidden, permissions, launch intent), changes (clear data, enable, start activities) and a
 * version string. Most methods take a Continuation last and return Object, meaning the result or
 * the suspension marker. getRunningApps and isAppInstalled take a raw Continuation, so their
 * result type is not stated.
 */
package app.delegate;

import android.content.Intent;

import com.meta.box.data.interactor.DeleteAllGameFilesContinuation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface MetaCoreDelegate {
    Object clearAllData(Continuation<? super Unit> continuation);

    Object clearAppData(String packageName, Continuation<? super Boolean> continuation);

    Object getAppPermissions(String packageName, Continuation<? super List<String>> continuation);

    Object getLaunchIntent(String packageName, int userId, Continuation<? super Intent> continuation);

    Object getRunningApps(Continuation continuation);

    Object isAppInstalled(String packageName, Continuation continuation);

    Object isAppRunning(String packageName, Continuation<? super Boolean> continuation);

    Object isAppSupported(String packageName, Continuation<? super Boolean> continuation);

    Object isPackageHidden(String packageName, Continuation<? super Boolean> continuation);

    Object setAppEnabled(String packageName, boolean enabled, Continuation<? super Unit> continuation);

    /**
     * Unlike the others, this takes no Continuation, and its listener is typed as
     * DeleteAllGameFilesContinuation.
     */
    Object setInstallCallback(String packageName, DeleteAllGameFilesContinuation listener);

    Object startActivity(Intent intent, int userId, Continuation<? super Integer> continuation);

    /**
     * Starts by package name rather than by Intent; both overloads yield an Integer.
     */
    Object startActivity(String packageName, int userId, Continuation<? super Integer> continuation);

    String version();
}
