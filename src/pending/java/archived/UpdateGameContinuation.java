/*
 * Holds the saved state of one suspended onUpdateGame call on ArchivedBaseFragment, keeping the
 * fragment, the app entity, the archived game entry, a ResIdBean and two ints between suspensions,
 * plus the pending result and a resume label.
 */
package archived;

import com.meta.box.data.model.archived.ArchivedMainInfo;
import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.function.analytics.resid.ResIdBean;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.archived.ArchivedBaseFragment", f = "ArchivedBaseFragment.kt", l = {119, 137}, m = "onUpdateGame")
public final class UpdateGameContinuation extends ContinuationImpl {
    public ArchivedBaseFragment L$0;
    public MetaAppInfoEntity L$1;
    public ArchivedMainInfo.Games L$2;
    public ResIdBean L$3;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final /* synthetic */ ArchivedBaseFragment this$0;

    public UpdateGameContinuation(ArchivedBaseFragment archivedBaseFragment, Continuation<? super UpdateGameContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = archivedBaseFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, e.g. 1 becomes -2147483647, to mark a resumption while the
        // resume point stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateOrLaunch with this object as its continuation, so it can resume from the
        // saved label and fields.
        return ArchivedBaseFragment.updateOrLaunch(this.this$0, null, null, 0, this);
    }
}
