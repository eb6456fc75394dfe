/*
 * Kotlin coroutine continuation for GarteViaGuideProcessor.loadTTaiConfig. It holds the values
 * that the function saves across its suspension points. On resume it records the result and
 * re-enters loadTTaiConfig with itself.
 */
package app.gartevia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.intermodal.GarteViaGuideProcessor", f = "GarteViaGuideProcessor.kt", l = {74, 75, 78}, m = "loadTTaiConfig")
public final class LoadTTaiConfigContinuation extends ContinuationImpl {
    // L$0 and label hold the processor and the resume point that loadTTaiConfig saves before it
    // suspends.
    public GarteViaGuideProcessor L$0;
    // Receives the value or failure passed on resume.
    public Object L$1;
    public int label;
    // The processor that resumption calls loadTTaiConfig with.
    public final GarteViaGuideProcessor processor;

    public LoadTTaiConfigContinuation(GarteViaGuideProcessor garteViaGuideProcessor, Continuation<? super LoadTTaiConfigContinuation> continuation) {
        super((Continuation) continuation);
        this.processor = garteViaGuideProcessor;
    }

    @Override
// kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.L$1 = result;
        // Setting the sign bit marks this object as resuming, so loadTTaiConfig reuses it instead
        // of allocating a new continuation.
        this.label |= Integer.MIN_VALUE;
        return GarteViaGuideProcessor.loadTTaiConfig(this.processor, this);
    }
}
