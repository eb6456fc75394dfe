package game.launch;

import com.meta.box.data.interactor.LaunchGameInternalContinuation;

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
	public final Object intercept(InterceptorParams interceptorParams, LaunchGameInternalContinuation launchGameInternalContinuation) {
		// Reading the field makes sure MarketingHelper is initialized before the launch.
		kotlin.Lazy lazyImpl = MarketingHelper.applicationLazy;
		// The result of f_2.b is dropped; this interceptor always answers Response2.Empty.instance
		// unless that call throws.
		kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new OnGameStartCoroutine(null));
		return Response2.Empty.instance;
	}
}
