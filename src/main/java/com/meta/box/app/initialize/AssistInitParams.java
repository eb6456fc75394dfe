package com.meta.box.app.initialize;

import android.app.Application;

/**
 * Wraps a single package name string, which is set in the constructor and never changed.
 */
public final class AssistInitParams {
    public final String packageName;

    public AssistInitParams(String packageName2, Application virtualEngineEntrance) {
        this.packageName = packageName2;
    }
}
