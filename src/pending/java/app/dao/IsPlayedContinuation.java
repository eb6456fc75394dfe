/*
 * Holds the suspended state of isPlayed between resumptions: a saved KvStore, a saved long, the
 * last result and a label.
 */
package app.dao;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kv.KvStore;

@DebugMetadata(c = "com.meta.box.data.local.MyGameDaoKt", f = "MyGameDao.kt", l = {101}, m = "isPlayed")
public final class IsPlayedContinuation extends ContinuationImpl {
    public KvStore L$0;
    public long J$0;
    public Object result;
    public int label;

    protected IsPlayedContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters isPlayed with this object so that it resumes from its saved state.
        return MyGameDaoKt.isPlayed(null, null, 0L, this);
    }
}
