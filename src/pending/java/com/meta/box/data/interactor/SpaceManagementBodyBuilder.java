/*
 * Builds a SpaceManagementBody describing the device and the given game sizes as a one-step
 * coroutine body. Total memory, total disk size and CPU hardware come from the interactor's lazily
 * created repository, free data space and app cache size come from StorageSpaceKt, and the game
 * sizes list is passed to the body.
 */
package com.meta.box.data.interactor;

import android.app.Application;

import com.meta.box.data.model.SpaceManagementBody;
import com.meta.box.data.model.SpaceManagementGameSize;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.util6.StorageSpaceKt;

import java.util.List;

@DebugMetadata(c = "com.meta.box.data.interactor.SpaceManagementInteractor$check$body$1", f = "SpaceManagementInteractor.kt", l = {}, m = "invokeSuspend")
public final class SpaceManagementBodyBuilder extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super SpaceManagementBody>, Object> {
    public final List<SpaceManagementGameSize> gameSizes;
    public final Application application;
    public final SpaceManagementInteractor interactor;

    public SpaceManagementBodyBuilder(SpaceManagementInteractor may, List<SpaceManagementGameSize> list, Application app, Continuation<? super SpaceManagementBodyBuilder> continuation) {
        super(2, (Continuation) continuation);
        this.interactor = may;
        this.gameSizes = list;
        this.application = app;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SpaceManagementInteractor interactor = this.interactor;
        // The copy keeps the interactor, game sizes and application; the scope in obj is dropped.
        return (Continuation<Unit>) (Continuation) new SpaceManagementBodyBuilder(interactor, this.gameSizes, this.application, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super SpaceManagementBody> continuation) {
        return ((SpaceManagementBodyBuilder) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if the resume value is a failed Result.
        ResultKt.throwOnFailure(obj);
        // Each getValue on the Lazy returns the same repository once it exists, so the three reads
        // hit one object; argument order is total memory, total disk, free data bytes, CPU
        // hardware, game sizes, cache size, then true.
        return new SpaceManagementBody(this.interactor.metaAppRepoLazy.getValue().getTotalMemory(),
                this.interactor.metaAppRepoLazy.getValue().getTotalDiskSize(), StorageSpaceKt.getDataAvailableBytes(),
                this.interactor.metaAppRepoLazy.getValue().getCpuHardware(), this.gameSizes,
                StorageSpaceKt.getAppCacheSize(this.application), true);
    }

}
