/*
 * Holds the saved state of one suspended checkAutoDownload call on ArchivedHomeTabFragment,
 * keeping the fragment and an app info entity between suspensions together with the pending result
 * and a resume label.
 */
package archived;

import com.meta.box.data.model.game.MetaAppInfoEntity;
import com.meta.box.ui.archived.ArchivedHomeTabFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.archived.ArchivedHomeTabFragment", f = "ArchivedHomeTabFragment.kt", l = {95, 95}, m = "checkAutoDownload")
public final class CheckAutoDownloadContinuation extends ContinuationImpl {
    public ArchivedHomeTabFragment L$0;
    public MetaAppInfoEntity L$1;
    public Object result;
    public int label;
    public final /* synthetic */ ArchivedHomeTabFragment this$0;

    public CheckAutoDownloadContinuation(ArchivedHomeTabFragment archivedHomeTabFragment, Continuation<? super CheckAutoDownloadContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = archivedHomeTabFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, e.g. label 1 becomes -2147483647, to mark a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters checkAppCompatibility with this object as its continuation, so it can continue
        // from the saved label and fields.
        return ArchivedHomeTabFragment.checkAppCompatibility(this.this$0, null, this);
    }
}
