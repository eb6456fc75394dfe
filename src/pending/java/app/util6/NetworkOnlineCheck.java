/*
 * Suspend lambda that reports whether the network is reachable by opening a stream to a fixed
 * public URL. It returns Boolean.TRUE on success and Boolean.FALSE on a malformed URL or any IO
 * error during the attempt. It blocks the thread it runs on and never returns the suspended
 * marker, so it belongs on an IO dispatcher.
 */
package app.util6;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.meta.box.util.NetUtil$isOnLine$2",
        f = "NetUtil.kt", l = {}, m = "invokeSuspend"
)
public final class NetworkOnlineCheck extends SuspendLambda implements Function2 {
    public NetworkOnlineCheck(Continuation<? super NetworkOnlineCheck> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh instance for each call and does not capture the value argument, because
        // the body needs no input.
        return (Continuation<Unit>) (Continuation) new NetworkOnlineCheck((Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a new instance and runs its body directly with Unit, so each call is independent.
        return new NetworkOnlineCheck((Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws at once if the lambda was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(result);

        InputStream stream = null;
        try {
            try {
                // openStream connects and reads the response headers. Reaching the return means
                // the connection worked, and the finally block closes the stream before TRUE goes
                // back.
                stream = new URL("https://www.baidu.com").openStream();
                return Boolean.TRUE;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return Boolean.FALSE;
            } catch (IOException e) {
                e.printStackTrace();
                return Boolean.FALSE;
            } finally {
                if (stream != null) {
                    // If close throws, that IOException replaces the result already chosen and
                    // reaches the outer catch.
                    stream.close();
                }
            }
        } catch (IOException closeError) {
            // The close failure is rethrown unchecked, because invokeSuspend cannot declare
            // IOException.
            throw rethrow(closeError);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
