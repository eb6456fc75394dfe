/*
 * Coroutine body that extracts a zip file into a target directory with IoUtils.FileZipExtractor.
 * It returns the directory on success and null on failure. Any Throwable from extraction is
 * caught, printed and logged through Timber, so callers see a null result rather than an
 * exception. The extraction runs synchronously inside invokeSuspend, so the dispatcher that starts
 * it decides which thread does the I/O.
 */
package com.meta.box.data.interactor;

import java.io.File;

import app.util6.IoUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

@DebugMetadata(c = "com.meta.box.data.interactor.EmojiInteractor$unZipFile$2", f = "EmojiInteractor.kt", l = {}, m = "invokeSuspend")
public final class UnZipFileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final File zipFile;

    public final File targetDir;

    public UnZipFileContinuation(File file, File file2, Continuation<? super UnZipFileContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.zipFile = file;
        this.targetDir = file2;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UnZipFileContinuation(this.zipFile, this.targetDir, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UnZipFileContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resume value is a failure, before any extraction is attempted.
        ResultKt.throwOnFailure($result);
        File zipFile = this.zipFile;
        File targetDir = this.targetDir;
        // Starts as the success value and is replaced by a Result.Failure wrapper only if unzip
        // throws.
        Object result = targetDir;
        try {
            new IoUtils.FileZipExtractor(zipFile).unzip(targetDir);
        } catch (Throwable it) {
            result = ResultKt.createFailure(it);
        }
        // The exception is unwrapped only when result holds a failure; on success it stays the
        // target directory.
        Throwable error = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
        if (error != null) {
            error.printStackTrace();
            Timber.e(Intrinsics.stringPlus("unZipFile ", error));
            // Failure is reported as null, so callers tell success from failure by checking for
            // null.
            result = null;
        }
        return result;
    }
}
