/*
 * Suspend block that, once a game launch completes, records the launched app's id and package name
 * in three key-value stores: last launch time, played game, and a package-to-id mapping. create
 * copies the captured record and LaunchStatsHandler into a fresh instance, invoke runs it, and
 * invokeSuspend does the writes without ever suspending.
 */
package game.launch;

import app.flow.ProcessResult;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.data.interactor.gamelaunch.interceptors.LaunchGameRecordHandler$onComplete$2", f = "LaunchGameRecordHandler.kt", l = {}, m = "invokeSuspend")
public final class LaunchRecordCompletion extends SuspendLambda implements Function2<Object, Object, Object> {
	public final LaunchStatsHandler handler;
	public final ProcessResult gameRecord;

	public LaunchRecordCompletion(ProcessResult gameRecord, LaunchStatsHandler handler, Continuation<? super LaunchRecordCompletion> completion) {
		// Arity 2 matches the (scope, continuation) pair that invoke receives.
		super(2, (Continuation<? super Object>) completion);
		this.gameRecord = gameRecord;
		this.handler = handler;
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		// The value argument is ignored; only the captured fields carry over to the new instance.
		return (Continuation<Unit>) (Continuation) new LaunchRecordCompletion(this.gameRecord, this.handler, (Continuation) completion);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((LaunchRecordCompletion) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons coroutine_SUSPENDED;
		coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the block was resumed with a failure, so no stores are written in that case.
		ResultKt.throwOnFailure(result);
		long id = this.gameRecord.getParams().getAppInfo().getId();
		String packageName = this.gameRecord.getParams().getAppInfo().getPackageName();
		LaunchStatsHandler handler = this.handler;
		handler.getMetaKV().getMotivationKv().setLastLaunchTimestamp(id, packageName);
		handler.getMetaKV().getAccountStore().setPlayedGame(id);
		// The id is stored as text; for id 42 and package p, p maps to "42".
		handler.getMetaKV().getUserZalsaRexKV().setGameIdByPkgName(packageName, String.valueOf(id));
		return Unit.INSTANCE;
	}
}
