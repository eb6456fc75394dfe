package game.launch;

import com.meta.box.data.interactor.LaunchGameInternalContinuation;

import app.flow.DefaultGateway;
import app.flow.InterceptorParams;
import app.flow.Response2;

import compliance.MarketingHelper;
import compliance.OnGameStartCoroutine;

import coroutines.e1;
import coroutines.s0_2;

/**
 * Stateless singleton; use instance rather than constructing new ones.
 */
public final class AsyncPreloadInterceptor extends DefaultGateway {
	public static final AsyncPreloadInterceptor instance = new AsyncPreloadInterceptor();

	@Override
	public final Object intercept(InterceptorParams interceptorParams, LaunchGameInternalContinuation launchGameInternalContinuation) {
		// Reading the field makes sure MarketingHelper is initialized before the launch.
		yv.k_2 lazyImpl = MarketingHelper.applicationLazy;
		// The result of f_2.b is dropped; this interceptor always answers Response2.Empty.instance
		// unless that call throws.
		vw.f_2.b(e1.a, s0_2.b_4, 0, new OnGameStartCoroutine(null), 2);
		return Response2.Empty.instance;
	}
}
