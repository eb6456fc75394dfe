/*
 * A coroutine continuation for AutoCleanUnusedFile's suspend function deleteInstallSystemApk. Its
 * fields keep that function's working values between suspensions: the APK map, database, context,
 * download interactor and an iterator. label records where to resume, and result holds the value
 * the suspension resumed with. On resume, invokeSuspend calls back into deleteInstallSystemApk
 * with this object so the work carries on.
 */
package com.meta.box.app.initialize;

import android.content.Context;

import com.meta.box.data.interactor.GameDownloaderInteractor;
import com.meta.box.data.local.AppDatabase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.HashMap;
import java.util.Iterator;

@DebugMetadata(c = "com.meta.box.app.initialize.AutoCleanUnusedFile", f = "AutoCleanUnusedFile.kt", l = {44, 48}, m = "deleteInstallSystemApk")
public final class AutoCleanDeleteApkContinuation extends ContinuationImpl {
    public HashMap apkMap;
    public AppDatabase database;
    public Context context;
    public GameDownloaderInteractor interactor;
    // The low bits hold the resume point. invokeSuspend also sets the sign bit.
    public int label;
    public Iterator iterator;
    public final AutoCleanUnusedFile owner;
    public Object result;

    // The given continuation is the caller's. ContinuationImpl resumes it with the final result
    // once deleteInstallSystemApk completes.
    public AutoCleanDeleteApkContinuation(AutoCleanUnusedFile owner2, Continuation<? super AutoCleanDeleteApkContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The resumed value is stored before the re-entry below so that deleteInstallSystemApk can
        // read it.
        this.result = $result;
        // Marks this continuation as resumed so the suspend function reuses it.
        this.label |= Integer.MIN_VALUE;
        // This continuation is passed as the last argument and null is passed for the others. The
        // state needed to carry on sits in the fields above.
        return AutoCleanUnusedFile.deleteInstallSystemApk(this.owner, null, null, null, this);
    }
}
