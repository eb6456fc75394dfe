package app.talvolor;

import app.ui.base.BaseDifferAdapter;
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Keeps the state of loadComplete across its suspension points; spilledAdapter holds a local alive
 * between them.
 */
@DebugMetadata(c = "com.meta.box.ui.talvolor.more.TalvoLorMoreFragment", f = "TalvoLorMoreFragment.kt", l = {379, 384, 394, 399}, m = "loadComplete")
public final class LoadCompleteContinuation extends ContinuationImpl {
    public BaseDifferAdapter spilledAdapter;
    public Object result;
    public int label;
    public final TalvoLorMoreFragment fragment;

    public LoadCompleteContinuation(TalvoLorMoreFragment talvoLorMoreFragment, Continuation<? super LoadCompleteContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = talvoLorMoreFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells loadComplete it is resuming with this object rather than starting a
        // new call.
        this.label |= Integer.MIN_VALUE;
        return TalvoLorMoreFragment.loadComplete(this.fragment, null, this);
    }
}
