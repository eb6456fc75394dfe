/*
 * Saved state for the suspending EditorLocalHelper.downloadAssetList call, keeping one file across
 * its suspension along with the label and resumed result.
 */
package app.ugc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import java.io.File;

@DebugMetadata(c = "com.meta.biz.ugc.local.EditorLocalHelper", f = "EditorLocalHelper.kt", l = {221}, m = "downloadAssets")
public final class DownloadAssetsState extends ContinuationImpl {
    public final EditorLocalHelper helper;
    public File file;
    public int label;
    public Object result;

    public DownloadAssetsState(EditorLocalHelper helper, Continuation<? super DownloadAssetsState> continuation) {
        super((Continuation) continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After flagging label with the sign bit, the static downloadAssetList is re-entered with
        // the helper, two nulls and this state.
        return EditorLocalHelper.downloadAssetList(this.helper, null, null, this);
    }
}
