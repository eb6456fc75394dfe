/*
 * Kotlin coroutine continuation for DataSource2.getCpsDataResult. It keeps the source, the latest
 * resumed result and the state-machine label, so the suspended call can continue where it stopped.
 */
package app.result;

import com.meta.box.data.base.DataSource2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.meta.box.data.base.DataSource", f = "DataSource.kt", l = 33, m = "getCpsDataResult")
public final class CpsDataResultContinuation extends ContinuationImpl {

    public final DataSource2 dataSource;

    public DataSource2 savedSource;

    public Object result;

    public int label;

    public CpsDataResultContinuation(DataSource2 dataSource, final Continuation<? super CpsDataResultContinuation> continuation) {
        super((Continuation) continuation);
        this.dataSource = dataSource;
    }

    /**
     * Resuming re-enters getCpsDataResult with this same object, which reads label and result to
     * continue from its last suspension point.
     */
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flags the continuation as being resumed
        this.label |= 0x80000000;
        return this.dataSource.getCpsDataResult(null, this);
    }
}
