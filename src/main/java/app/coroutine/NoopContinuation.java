package app.coroutine;

import app.util.PayUtils;
import ew.ContinuationImpl;

public final class NoopContinuation extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        // Returns the resumed value unchanged once throwIfError has checked it.
        PayUtils.throwIfError(result);
        return result;
    }

    protected NoopContinuation() {
        super(null);
    }
}
