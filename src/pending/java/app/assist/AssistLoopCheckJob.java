/*
 * Coroutine body that logs a start message and then calls owner.startCheck with the owner's
 * bestTaskId and bestTaskName and false. create makes a copy bound to a new continuation, and
 * invoke runs invokeSuspend on that copy. The body has no suspension point, so it returns Unit
 * right after startCheck returns.
 */
package app.assist;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import logging.Logger2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.function.assist.AssistDownloadHeartBest$loopCheck$1", f = "AssistDownloadHeartBest.kt", l = {}, m = "invokeSuspend")
public final class AssistLoopCheckJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AssistDownloadHeartBest owner;

    public AssistLoopCheckJob(AssistDownloadHeartBest assistDownloadHeartBest, Continuation<? super AssistLoopCheckJob> continuation) {
        // Arity 2 matches Function2: a CoroutineScope plus a continuation.
        super(2, (Continuation) continuation);
        this.owner = assistDownloadHeartBest;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The scope argument is ignored. Only owner is carried over into the copy.
        return (Continuation<Unit>) (Continuation) new AssistLoopCheckJob(this.owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invoke builds a new instance, so one lambda object can be started more than once.
        return ((AssistLoopCheckJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before the log or the
        // check runs.
        ResultKt.throwOnFailure(result);
        Logger2.INSTANCE.log("AssistDownloadHeartBest start launch check loop");
        AssistDownloadHeartBest assistDownloadHeartBest = this.owner;
        // The id and name are read from owner when the body runs, not when the job was created, so
        // the check uses whatever values owner holds at that moment.
        assistDownloadHeartBest.startCheck(assistDownloadHeartBest.bestTaskId, assistDownloadHeartBest.bestTaskName, false);
        return Unit.INSTANCE;
    }
}
