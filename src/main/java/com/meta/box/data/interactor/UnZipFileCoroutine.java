/*
 * Extracts one zip file into a target directory with IoUtils.FileZipExtractor and returns that
 * directory on success or null on failure. create copies both files into a new instance and invoke
 * runs it with Unit. An extraction error is printed and logged with its exception instead of being
 * rethrown.
 */
package com.meta.box.data.interactor;

import java.io.File;

import app.util6.IoUtils;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import logging.Logger2;

@DebugMetadata(c = "com.meta.box.data.interactor.RalviLiaInteractor$unZipFile$2", f = "RalviLiaInteractor.kt", l = {}, m = "invokeSuspend")
public final class UnZipFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File lZipFile;
    public final File lUnzipPath;

    public UnZipFileCoroutine(File zipFile, File unzipPath, Continuation<? super UnZipFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.lZipFile = zipFile;
        this.lUnzipPath = unzipPath;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UnZipFileCoroutine(this.lZipFile, this.lUnzipPath, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UnZipFileCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before extraction starts.
        ResultKt.throwOnFailure(result);
        File zipFile = this.lZipFile;
        File unzipPath = this.lUnzipPath;
        // Holds either the target directory or a Result.Failure until the check below.
        Object unzipResult;
        try {
            new IoUtils.FileZipExtractor(zipFile).unzip(unzipPath);
            unzipResult = unzipPath;
        } catch (Throwable throwable) {
            unzipResult = ResultKt.createFailure(throwable);
        }
        // Pulls the exception out of a Failure; a successful result leaves it null.
        Throwable failure = (unzipResult instanceof Result.Failure ? ((Result.Failure) unzipResult).exception : null);
        if (failure != null) {
            failure.printStackTrace();
            // Null replaces the Failure so callers only ever see the directory or null; any
            // Throwable during extraction yields null, not an exception.
            unzipResult = null;
            Logger2.logTree.d("解压失败 " + failure);
        }
        return unzipResult;
    }
}
