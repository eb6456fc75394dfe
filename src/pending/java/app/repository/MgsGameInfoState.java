/*
 * Saved state for the suspending MgsRepository.fetchMgsGameInfo call, with one long field, the
 * label and the resumed result.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.repository.MgsRepository", f = "MgsRepository.kt", l = {52}, m = "getMgsGameInfoByNet")
public final class MgsGameInfoState extends ContinuationImpl {
    public final MgsRepository repository;
    public int label;
    public long packageName;
    public Object result;

    public MgsGameInfoState(MgsRepository repository, Continuation<? super MgsGameInfoState> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit before re-entering fetchMgsGameInfo with 0L tells that call it is
        // resuming from this object, not starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchMgsGameInfo(0L, this);
    }
}
