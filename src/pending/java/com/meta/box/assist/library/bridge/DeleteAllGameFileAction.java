/*
 * Wraps the deleteAllGameFile service call as a two-argument suspend function bound to one package
 * name and game id. A caller passes the service and a continuation to invoke. invoke uses create
 * to build a fresh copy holding that service, then runs invokeSuspend, which checks the incoming
 * result and calls the service without suspending. The service's return value is handed back
 * unchanged.
 */
package com.meta.box.assist.library.bridge;

import com.meta.box.assist.library.service.IAssistService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.assist.library.bridge.BridgeAssist$deleteAllGameFile$2", f = "BridgeAssist.kt", l = {}, m = "invokeSuspend")
public final class DeleteAllGameFileAction extends SuspendLambda implements Function2 {
    // Holds the receiver that create supplies. invoke has already cast it to IAssistService, so a
    // receiver of the wrong type fails before this field is set.
    public Object L$0;
    public final long $gameId;
    public final String $packageName;

    public DeleteAllGameFileAction(long j, String str, Continuation continuation) {
        super(2, continuation);
        this.$packageName = str;
        this.$gameId = j;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance for each call keeps the captured package name and id but gives each run
        // its own receiver and continuation, so the same lambda can be run many times.
        DeleteAllGameFileAction deleteAllGameFileAction = new DeleteAllGameFileAction(this.$gameId, this.$packageName, continuation);
        deleteAllGameFileAction.L$0 = obj;
        return (Continuation<Unit>) (Continuation) deleteAllGameFileAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unit is the starting result because there is no earlier suspension to resume from.
        return ((DeleteAllGameFileAction) (Object) create((IAssistService) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the value passed in is a failed Result, its exception is thrown here before any
            // service call is made.
            ResultKt.throwOnFailure(obj);
            return ((IAssistService) this.L$0).deleteAllGameFile(this.$packageName, this.$gameId);
        } catch (Throwable throwable) {
            // Every throwable, including one from throwOnFailure, is passed on with its original
            // type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked service exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
