/*
 * Suspended state for executeMain in RealImageLoader. It holds a resume label, the last resume
 * value, slots typed for a loader, request delegate, request, event listener and bitmap, and the
 * outer loader that each resume re-enters.
 */
package imageloader;

import android.graphics.Bitmap;

import coil.EventListener;
import coil.RealImageLoader;
import coil.request.ImageRequest;
import coil.request.RequestDelegate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil.RealImageLoader", f = "RealImageLoader.kt", l = {169, 180, 184}, m = "executeMain")
public final class ExecuteMainContinuation extends ContinuationImpl {

    public RealImageLoader loader;
    public RequestDelegate requestDelegate;
    public ImageRequest request;
    public EventListener eventListener;
    public Bitmap bitmap;
    public Object result;
    public int label;

    public final RealImageLoader outerLoader;

    public ExecuteMainContinuation(RealImageLoader outerLoader , Continuation<? super ExecuteMainContinuation> continuation){
        super((Continuation) continuation);
        this.outerLoader = outerLoader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // 0x80000000 is Integer.MIN_VALUE, and OR-ing sets only the top bit, so label 2 becomes
        // 0x80000002. This object then goes to RealImageLoader.d with the outer loader and a null
        // second argument, and whatever d returns is passed back unchanged.
        this.label |= 0x80000000;
        Object result = RealImageLoader.d(this.outerLoader, null, this);
        return result;
    }
}
