/*
 * Saved state for the suspending EditorLocalHelper.downloadAndVerifyZip call, keeping a file, a
 * URL, an unzip directory, the verifyMd5 flag and a size across its suspension.
 */
package app.ugc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import java.io.File;

@DebugMetadata(c = "com.meta.biz.ugc.local.EditorLocalHelper", f = "EditorLocalHelper.kt", l = {199}, m = "downloadZip")
public final class DownloadZipState extends ContinuationImpl {
    public final EditorLocalHelper helper;
    public File file;
    public String url;
    public String unzipDir;
    public boolean verifyMd5;
    public int label;
    public long size;
    public Object result;

    public DownloadZipState(EditorLocalHelper helper, Continuation<? super DownloadZipState> continuation) {
        super((Continuation) continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters downloadAndVerifyZip with the helper, three nulls and this state, after the
        // sign bit marks the label as a resume.
        return EditorLocalHelper.downloadAndVerifyZip(this.helper, null, null, null, this);
    }
}
