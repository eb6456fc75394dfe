/*
 * Suspension state for dispatchResolve in the QR result distributor. It keeps the handler
 * iterator, the current handler and the scheme across suspensions, so a pass over the handlers can
 * continue from where it stopped. On resume it stores the result, sets the label's sign bit and
 * calls dispatchResolve on the owner with itself.
 */
package app.qrcode;

import java.util.Iterator;

import app.scan.QrHandlerWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.qrcode.QrCodeResultDistribution", f = "QrCodeResultDistribution.kt", l = {60}, m = "dispatchResolve")
public final class DispatchResolveContinuation extends ContinuationImpl {
    public QrHandlerWrapper current;
    public Iterator iterator;
    public String scheme;
    public Object result;
    public int label;
    public final QrCodeResultDistribution owner;

    public DispatchResolveContinuation(QrCodeResultDistribution qrCodeResultDistribution, Continuation<? super DispatchResolveContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = qrCodeResultDistribution;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatchResolve(null, this);
    }
}
