/*
 * Forwards four install hooks to InstallManager. In a virtual environment where the StartupManager
 * engine has not started, each hook first brings startup up on the calling thread. All four repeat
 * the same gate: a double-checked test of engineStarted, with the recheck and the init steps run
 * while holding the StartupManager monitor. This way these callers run initResources and
 * startEngine one at a time. When a thread had to do that work, it logs the process type with a
 * stack trace before the call and the result after.
 */
package app.delegate;

import android.content.pm.Signature;
import android.util.Log;

import com.meta.p4n.tags.enums.initialize.ProcessType;

import core.client.InstallManager;

import kotlin.Unit;
import app.loader.StartupManager;
import logging.Logger2;

public final class PackageInstallHookImpl implements PackageInstallHook {

    /**
     * Returns InstallManager's verdict on whether packageName with these signatures may install,
     * after the startup gate.
     */
    @Override
    public final boolean acceptInstall(String packageName, Signature[] signatures) {
        StartupManager startupManager = StartupManager.INSTANCE;
        // Blocks until initialization has finished, if this process has to wait for it.
        boolean waited = false;
        // Fast path: once the engine has started, or outside the virtual environment, the call
        // goes straight to InstallManager with no lock and no logging.
        if (!startupManager.getEngineStarted() && AppRuntime.INSTANCE.isInVirtualEnv()) {
            synchronized (startupManager) {
                // Rechecked under the lock because another thread may have finished startup while
                // this one waited for the monitor.
                if (!startupManager.getEngineStarted()) {
                    waited = true;
                    boolean startedHere;
                    // startedHere records whether this thread ran initResources; when resources
                    // were already initialized the step is skipped.
                    if (!startupManager.getResourcesInited()) {
                        startupManager.initResources();
                        startedHere = true;
                    } else {
                        startedHere = false;
                    }
                    // If the engine is still down after the resource step, this thread calls
                    // startEngine. If that returns before the engine reports started, the thread
                    // blocks on the ready condition.
                    if (!startupManager.getEngineStarted()) {
                        startupManager.startEngine();
                        if (!startupManager.getEngineStarted()) {
                            startupManager.getReadyCondition().block();
                        }
                    } else {
                        // Reached only when the engine reports started right after the resource
                        // step. waited then keeps whether this thread ran initResources: true if
                        // it did, false if resources were already initialized.
                        waited = startedHere;
                    }
                }
            }
            if (waited) {
                ProcessType type = AppRuntime.INSTANCE.getProcessType();
                // The exception is created only to capture the current stack and is never thrown,
                // so the log shows which caller triggered the wait.
                String stackTraceString = Log.getStackTraceString(new RuntimeException("blockWaitInitRun"));
                Logger2.INSTANCE.log("blockWaitInitRun " + type + " \n " + stackTraceString);
            }
        }
        // Runs in every case, whether or not the gate did any work.
        Boolean accepted = InstallManager.get().accept(packageName, signatures);
        // This second line pairs with the stack-trace line, so a waiting call's result can be
        // matched to its caller.
        if (waited) {
            Logger2.INSTANCE.log("blockWaitInitRun " + AppRuntime.INSTANCE.getProcessType() + " return " + accepted);
        }
        return accepted.booleanValue();
    }

    /**
     * Same startup gate as acceptInstall, then returns
     * InstallManager.appendPackageForXRedirectIO's String for path and packageName unchanged.
     */
    @Override
    public final String appendPackageForXRedirectIO(String path, String packageName) {
        StartupManager startupManager = StartupManager.INSTANCE;
        // Blocks until initialization has finished, if this process has to wait for it.
        boolean waited = false;
        if (!startupManager.getEngineStarted() && AppRuntime.INSTANCE.isInVirtualEnv()) {
            synchronized (startupManager) {
                if (!startupManager.getEngineStarted()) {
                    waited = true;
                    boolean startedHere;
                    if (!startupManager.getResourcesInited()) {
                        startupManager.initResources();
                        startedHere = true;
                    } else {
                        startedHere = false;
                    }
                    if (!startupManager.getEngineStarted()) {
                        startupManager.startEngine();
                        if (!startupManager.getEngineStarted()) {
                            startupManager.getReadyCondition().block();
                        }
                    } else {
                        waited = startedHere;
                    }
                }
            }
            if (waited) {
                ProcessType type = AppRuntime.INSTANCE.getProcessType();
                String stackTraceString = Log.getStackTraceString(new RuntimeException("blockWaitInitRun"));
                Logger2.INSTANCE.log("blockWaitInitRun " + type + " \n " + stackTraceString);
            }
        }
        String result = InstallManager.get().appendPackageForXRedirectIO(path, packageName);
        if (waited) {
            Logger2.INSTANCE.log("blockWaitInitRun " + AppRuntime.INSTANCE.getProcessType() + " return " + result);
        }
        return result;
    }

    /**
     * Same startup gate as acceptInstall, then asks InstallManager to compile source into target
     * with force passed through; the Boolean is unboxed on return.
     */
    @Override
    public final boolean dex2oat(String source, String target, boolean force) {
        StartupManager startupManager = StartupManager.INSTANCE;
        // Blocks until initialization has finished, if this process has to wait for it.
        boolean waited = false;
        if (!startupManager.getEngineStarted() && AppRuntime.INSTANCE.isInVirtualEnv()) {
            synchronized (startupManager) {
                if (!startupManager.getEngineStarted()) {
                    waited = true;
                    boolean startedHere;
                    if (!startupManager.getResourcesInited()) {
                        startupManager.initResources();
                        startedHere = true;
                    } else {
                        startedHere = false;
                    }
                    if (!startupManager.getEngineStarted()) {
                        startupManager.startEngine();
                        if (!startupManager.getEngineStarted()) {
                            startupManager.getReadyCondition().block();
                        }
                    } else {
                        waited = startedHere;
                    }
                }
            }
            if (waited) {
                ProcessType type = AppRuntime.INSTANCE.getProcessType();
                String stackTraceString = Log.getStackTraceString(new RuntimeException("blockWaitInitRun"));
                Logger2.INSTANCE.log("blockWaitInitRun " + type + " \n " + stackTraceString);
            }
        }
        Boolean compiled = InstallManager.get().dex2oat(source, target, force);
        if (waited) {
            Logger2.INSTANCE.log("blockWaitInitRun " + AppRuntime.INSTANCE.getProcessType() + " return " + compiled);
        }
        return compiled.booleanValue();
    }

    /**
     * Same startup gate as acceptInstall. The call returns nothing, so the closing log line
     * reports Unit as its result.
     */
    @Override
    public final void disableLocalDex2OatRedirect() {
        StartupManager startupManager = StartupManager.INSTANCE;
        // Blocks until initialization has finished, if this process has to wait for it.
        boolean waited = false;
        if (!startupManager.getEngineStarted() && AppRuntime.INSTANCE.isInVirtualEnv()) {
            synchronized (startupManager) {
                if (!startupManager.getEngineStarted()) {
                    waited = true;
                    boolean startedHere;
                    if (!startupManager.getResourcesInited()) {
                        startupManager.initResources();
                        startedHere = true;
                    } else {
                        startedHere = false;
                    }
                    if (!startupManager.getEngineStarted()) {
                        startupManager.startEngine();
                        if (!startupManager.getEngineStarted()) {
                            startupManager.getReadyCondition().block();
                        }
                    } else {
                        waited = startedHere;
                    }
                }
            }
            if (waited) {
                ProcessType type = AppRuntime.INSTANCE.getProcessType();
                String stackTraceString = Log.getStackTraceString(new RuntimeException("blockWaitInitRun"));
                Logger2.INSTANCE.log("blockWaitInitRun " + type + " \n " + stackTraceString);
            }
        }
        InstallManager.get().disableLocalDex2OatRedirect();
        Unit unit = Unit.INSTANCE;
        if (waited) {
            Logger2.INSTANCE.log("blockWaitInitRun " + AppRuntime.INSTANCE.getProcessType() + " return " + unit);
        }
    }
}
