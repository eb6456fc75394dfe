package game.launch;

import com.meta.box.data.interactor.LaunchGameInternalContinuation;

import app.flow.DefaultGateway;
import app.flow.InterceptorParams;

import kotlinx.coroutines.Dispatchers;

public final class LaunchRecordInterceptor extends DefaultGateway {
	public static final LaunchRecordInterceptor instance = new LaunchRecordInterceptor();

	/**
	 * Hands LegacyGameProcessCoroutine and the launch continuation to f_2.e and returns whatever
	 * that call returns.
	 */
	@Override
	public final Object intercept(InterceptorParams interceptorParams, LaunchGameInternalContinuation launchGameInternalContinuation) {
		return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getDefault(), new LegacyGameProcessCoroutine(interceptorParams, null), launchGameInternalContinuation);
	}
}
