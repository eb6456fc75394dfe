/*
 * A coroutine body, in Kotlin's SuspendLambda form, that loads resources from one file into an
 * AssetPackLoader2. create makes a fresh instance bound to the same loader and file, and invoke
 * builds one and runs it with Unit. invokeSuspend performs the load without ever suspending and
 * returns Unit.
 */
package app.assetpack.loader;

import app.assetpack2.AssetPackLoader2;

import kotlin.ResultKt;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;

@DebugMetadata(c = "com.meta.box.assetpack.loader.states.ResourceLoaderV30$install$1", f = "InstallLoadState.kt", l = {}, m = "invokeSuspend")
public final class InstallLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssetPackLoader2 loader;
    public final File file;

    public InstallLoadContinuation(AssetPackLoader2 assetPackLoader, File file, Continuation<? super InstallLoadContinuation> continuation) {
        // Arity 2 matches Function2: a CoroutineScope receiver plus the continuation.
        super(2, (Continuation) continuation);
        this.loader = assetPackLoader;
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InstallLoadContinuation(this.loader, this.file, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a new instance, so no state carries over between calls.
        InstallLoadContinuation installLoadContinuation = (InstallLoadContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return installLoadContinuation.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the load, so nothing is loaded on a failed
        // resumption.
        ResultKt.throwOnFailure(obj);
        Lazy lazy2 = ResourcesLoaderHelper.loaderCache;
        ResourcesLoaderHelper.loadResourcesFromFile(this.loader, this.file);
        return Unit.INSTANCE;
    }
}
