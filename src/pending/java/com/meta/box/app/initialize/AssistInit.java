package com.meta.box.app.initialize;

import android.app.Application;
import android.os.Bundle;

import com.meta.box.data.interactor.GameDownloaderInteractor;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssistInit {
    public final boolean debugMode;
    public final String processName;
    public final Function2<String, Bundle, Unit> callback;
    /**
     * Both dependencies are held as Lazy and resolved on first getValue.
     */
    public final Lazy assistDependency;
    public final Lazy downloadInteractor;
    public final AssistInit$hostCallback$1 hostCallback;
    public final AssistInit$downloadCallback$1 downloadCallback;

    public AssistInit(Application application, boolean debugMode, String processName, oi.a_2 hostNodeTag, se.j_2 callback) {
        this.debugMode = debugMode;
        this.processName = processName;
        this.callback = callback;
        assistDependency = kotlin.LazyKt.lazy(AssistDependencyProvider.INSTANCE);
        downloadInteractor = kotlin.LazyKt.lazy(DownloadInteractorProvider.INSTANCE);
        // Both callbacks are created last, after the other fields are assigned, since each
        // receives this.
        hostCallback = new AssistInit$hostCallback$1(this);
        downloadCallback = new AssistInit$downloadCallback$1(this);
    }

    public final GameDownloaderInteractor getDownloadInteractor() {
        return (GameDownloaderInteractor) downloadInteractor.getValue();
    }
}
