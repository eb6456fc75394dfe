package game.launch;

import com.meta.box.data.interactor.LaunchGameInternalContinuation;

import app.flow.DefaultGateway;
import app.flow.InterceptorParams;

import kotlinx.coroutines.Dispatchers;

public final class ScopedInterceptor extends DefaultGateway {
	public static final ScopedInterceptor instance = new ScopedInterceptor();

	/**
	 * Same shape as LaunchRecordInterceptor but passes s0_2.b_4 and SystemInstallLaunchSuspend;
	 * returns whatever f_2.e returns.
	 */
	@Override
	public final Object intercept(InterceptorParams interceptorParams, LaunchGameInternalContinuation launchGameInternalContinuation) {
		return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new SystemInstallLaunchSuspend(interceptorParams, null), launchGameInternalContinuation);
	}
}
