/*
 * Saved state for a suspending EditorLocalHelper.needsProjectUpdate call, keeping a path, a file,
 * the last resumed result and the label across suspension.
 */
package app.ugc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import java.io.File;

@DebugMetadata(c = "com.meta.biz.ugc.local.EditorLocalHelper", f = "EditorLocalHelper.kt", l = {362}, m = "needDownloadOrUpdate")
public final class NeedDownloadState extends ContinuationImpl {
    public final EditorLocalHelper helper;
    public String path;
    public Object result;
    public int label;
    public File file;

    public NeedDownloadState(EditorLocalHelper helper, Continuation<? super NeedDownloadState> continuation) {
        super((Continuation) continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the label with its sign bit, then calls needsProjectUpdate again with null
        // arguments and this object, so the call picks up from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.helper.needsProjectUpdate(null, null, this);
    }
}
