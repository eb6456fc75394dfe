/*
 * Launch-chain step that runs the legacy game process on the Default dispatcher and passes its
 * Response2 back unchanged.
 */
package game.launch;

import app.flow.Response2;
import kotlin.coroutines.Continuation;

import app.flow.DefaultGateway;
import app.flow.InterceptorParams;

import kotlinx.coroutines.Dispatchers;

public final class LaunchRecordInterceptor extends DefaultGateway {
	/**
	 * Shared instance; query keeps no fields.
	 */
	public static final LaunchRecordInterceptor instance = new LaunchRecordInterceptor();

	/**
	 * Hands LegacyGameProcessCoroutine and the launch continuation to withContext and returns whatever
	 * that call returns.
	 */
	@Override
	public final Object query(InterceptorParams interceptorParams, Continuation<? super Response2> launchGameInternalContinuation) {
		// The lambda ignores its scope and passes the inner continuation through, so withContext
		// may suspend the caller until the process ends.
		return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getDefault(), (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, Continuation<? super Response2>, Object>) (scope, continuation) -> LegacyGameProcessCoroutineKt.legacyGameProcess(interceptorParams, continuation), launchGameInternalContinuation);
	}
}
