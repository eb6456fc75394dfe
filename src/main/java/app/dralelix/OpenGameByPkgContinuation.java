package app.dralelix;

import ad.download.AdDownloadCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * saved state for openGameByPkg, which can suspend at four points; L$0, L$1, L$2 and I$0 keep its
 * values across them
 */
@DebugMetadata(c = "com.meta.box.function.ad.dralelix.DraleLixListenerImpl", f = "DraleLixListenerImpl.kt", l = {67, 71, 76, 76}, m = "openGameByPkg")
public final class OpenGameByPkgContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public AdDownloadCallback L$2;
    public int I$0;
    public Object result;
    public int label;
    public final DraleLix this$0;

    public OpenGameByPkgContinuation(DraleLix draleLixListenerImpl, Continuation<? super OpenGameByPkgContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = draleLixListenerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // re-enters the method with this object; the saved fields carry the values between
        // suspension points
        // DraleLix (Kotlin) keeps its own state machine, so the saved values are passed back in
        // (L$1 the package name, I$0 the ad type, L$2 the callback; L$0 held the receiver)
        return this.this$0.openGameByPkg((String) this.L$1, this.I$0, this.L$2, this);
    }
}
