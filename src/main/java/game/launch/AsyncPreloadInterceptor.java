package game.launch;

import kotlin.coroutines.Continuation;

import app.flow.DefaultGateway;
import app.flow.InterceptorParams;
import app.flow.Response2;

import compliance.MarketingHelper;
import compliance.OnGameStartCoroutine;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Stateless singleton; use instance rather than constructing new ones.
 */
public final class AsyncPreloadInterceptor extends DefaultGateway {
	public static final AsyncPreloadInterceptor instance = new AsyncPreloadInterceptor();

	@Override
	public final Object query(InterceptorParams interceptorParams, Continuation<? super Response2> launchGameInternalContinuation) {
		// Reading the field makes sure MarketingHelper is initialized before the launch.
		MarketingHelper marketingHelper = MarketingHelper.INSTANCE;
		// The launched job is dropped; this interceptor always answers Response2.Empty.INSTANCE
		// unless that call throws.
		kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new OnGameStartCoroutine());
		return Response2.Empty.INSTANCE;
	}
}
