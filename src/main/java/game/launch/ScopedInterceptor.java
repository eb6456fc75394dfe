/*
 * Launch-chain step that runs the system-install launch block on the IO dispatcher and returns its
 * result.
 */
package game.launch;

import app.flow.Response2;
import kotlin.coroutines.Continuation;

import app.flow.DefaultGateway;
import app.flow.InterceptorParams;

import kotlinx.coroutines.Dispatchers;

public final class ScopedInterceptor extends DefaultGateway {
	public static final ScopedInterceptor instance = new ScopedInterceptor();

	/**
	 * Same shape as LaunchRecordInterceptor but passes s0_2.b_4 and SystemInstallLaunchSuspend;
	 * returns whatever withContext returns.
	 */
	@Override
	public final Object query(InterceptorParams interceptorParams, Continuation<? super Response2> launchGameInternalContinuation) {
		// systemInstallLaunch is called on the caller's thread to build the block; only that
		// block's body then runs on IO.
		return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), SystemInstallLaunchSuspendKt.systemInstallLaunch(interceptorParams), launchGameInternalContinuation);
	}
}
