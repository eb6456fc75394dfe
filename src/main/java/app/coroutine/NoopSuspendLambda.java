package app.coroutine;

import app.util.PayUtils;
import ew.BaseContinuationImpl;

public final class NoopSuspendLambda extends BaseContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        // Returns the resumed value unchanged once throwIfError has checked it.
        PayUtils.throwIfError(result);
        return result;
    }

    protected NoopSuspendLambda() {
        super(null);
    }
}
