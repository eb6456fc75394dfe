/*
 * Coroutine body that rebuilds android_backup.zip in the given backup directory from the paths
 * LanvaLioManager reports as existing there, and returns the zip result as a Boolean. create
 * copies backupDir into a new instance and keeps the scope argument, and invoke runs that instance
 * at once with Unit. Any exception while deleting or zipping is caught, printed and turned into
 * Boolean.FALSE, so callers get false instead of a thrown error.
 */
package app.lanvalio;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import files.FileCopyUtils;

import kotlin.jvm.functions.Function2;

import app.util6.Defaults;
import app.util6.ZipEntryWriter;

import kotlin.Unit;

import java.io.File;

@DebugMetadata(c = "com.meta.box.function.editor.draft.UgcDraftLanvaLioUtil$backupProjectFiles$2", f = "UgcDraftLanvaLioUtil.kt", l = {}, m = "invokeSuspend")
public final class BackupProjectFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String backupDir;
    public Object scope;

    public BackupProjectFilesJob(String backupDir, Continuation<? super BackupProjectFilesJob> continuation) {
        super(2, (Continuation) continuation);
        this.backupDir = backupDir;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        BackupProjectFilesJob job = new BackupProjectFilesJob(this.backupDir, (Continuation) continuation);
        job.scope = value;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on the fresh instance built by create, so the scope stored for one
        // run does not carry over to another.
        BackupProjectFilesJob job = (BackupProjectFilesJob) (Object) create((CoroutineScope) scope, (Continuation) continuation);
        return job.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in carries a failure, before any file work starts.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        String backupDir = this.backupDir;
        try {
            File outFile = new File(backupDir, "android_backup.zip");
            // An existing archive is deleted first so the new zip is not written over an old file.
            if (outFile.exists()) {
                FileCopyUtils.deleteFile(outFile);
            }
            boolean zipped = ZipEntryWriter.zip(LanvaLioManager.INSTANCE.collectExistingPaths(backupDir), outFile);
            int defaults = Defaults.defaultValue;
            obj = zipped;
        } catch (Throwable throwable) {
            obj = ResultKt.createFailure(throwable);
        }
        // Only the catch path leaves a failure here; a finished zip stores a plain Boolean, which
        // passes through unchanged.
        Throwable res = (obj instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) obj).exception : null);
        if (res != null) {
            res.printStackTrace();
            int defaults = Defaults.defaultValue;
            obj = Boolean.FALSE;
        }
        return obj;
    }
}
