/*
 * Recursively deletes the APK file that GameDownloaderInteractor.getApkFile resolves for one
 * MetaAppInfoEntity, then returns Unit whether or not the deletion worked. create copies the
 * interactor and entity into a new instance and invoke runs it with Unit, so all work happens in
 * invokeSuspend.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.game.MetaAppInfoEntity;

import kotlin.ResultKt;
import app.util6.FileSizeCalculator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.GameDownloaderInteractor$deleteDownloadApkFile$1", f = "GameDownloaderInteractor.kt", l = {}, m = "invokeSuspend")
public final class DeleteDownloadApkFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The APK path is resolved from this entity only when the body runs, not at construction.
    public final MetaAppInfoEntity metaAppInfoEntity;
    public final GameDownloaderInteractor interactor;

    public DeleteDownloadApkFileCoroutine(GameDownloaderInteractor gameDownloaderInteractor, MetaAppInfoEntity metaAppInfoEntity, Continuation<? super DeleteDownloadApkFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.interactor = gameDownloaderInteractor;
        this.metaAppInfoEntity = metaAppInfoEntity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteDownloadApkFileCoroutine(this.interactor, this.metaAppInfoEntity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteDownloadApkFileCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before any file is touched.
        ResultKt.throwOnFailure(result);
        GameDownloaderInteractor gameDownloaderInteractor = this.interactor;
        MetaAppInfoEntity metaAppInfoEntity = this.metaAppInfoEntity;
        // Any Throwable from resolving the path or deleting is caught; the Failure built in the
        // catch is not kept, so errors are neither rethrown nor logged.
        try {
            FileSizeCalculator.INSTANCE.deleteRecursively(gameDownloaderInteractor.getApkFile(metaAppInfoEntity));
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
        return Unit.INSTANCE;
    }
}
