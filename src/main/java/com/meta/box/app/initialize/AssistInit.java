/*
 * Holds the settings for starting up a process: a debug flag, the process name and a callback that
 * takes a string and a Bundle. It also holds two lazily built dependencies, an I/O coroutine scope
 * and a game download interactor. Two callback objects are built with a reference back to this
 * instance. getInteractor gives callers the download interactor and builds it on first use.
 */
package com.meta.box.app.initialize;

import android.app.Application;
import android.os.Bundle;

import com.meta.box.data.interactor.GameDownloaderInteractor;

import app.process.DescriptorNode;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import outside.DownloadInteractorProvider;

public final class AssistInit {
    public final boolean debugMode;
    public final String processName;
    public final Function2<String, Bundle, Unit> callback;
    public final Lazy<CoroutineScope> hostDelegate;
    public final Lazy<GameDownloaderInteractor> downloadInteractor;
    public final AssistInitHostCallback hostCallback;
    public final AssistInitDownloadCallback downloadCallback;

    public AssistInit(Application application, boolean debugMode, String processName, DescriptorNode hostNodeTag, Function2<String, Bundle, Unit> callback) {
        this.debugMode = debugMode;
        this.processName = processName;
        this.callback = callback;
        // LazyKt.lazy with a single initializer uses synchronized initialization. Neither object
        // is built until getValue is first called, and concurrent first calls still yield one
        // shared instance.
        hostDelegate = kotlin.LazyKt.lazy(IoScopeProvider.INSTANCE);
        downloadInteractor = kotlin.LazyKt.lazy(DownloadInteractorProvider.INSTANCE);
        // The callbacks are built after every other field is assigned. Anything they read from
        // this instance while being constructed is therefore already set.
        hostCallback = new AssistInitHostCallback(this);
        downloadCallback = new AssistInitDownloadCallback(this);
    }

    /**
     * The first call runs DownloadInteractorProvider to build the interactor. Later calls return
     * that same cached instance.
     */
    public final GameDownloaderInteractor getInteractor() {
        return downloadInteractor.getValue();
    }
}
