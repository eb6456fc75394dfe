/*
 * Holds saved state for a suspending EditorLocalHelper.loadDraftInfoList call, keeping values such
 * as a list, a directory, a file and an index, plus the label and the last resumed result, between
 * suspensions.
 */
package app.ugc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import java.io.File;

@DebugMetadata(c = "com.meta.biz.ugc.local.EditorLocalHelper", f = "EditorLocalHelper.kt", l = {33, 44}, m = "getAllLocalGames")
public final class GetAllLocalGamesState extends ContinuationImpl {
    public final EditorLocalHelper helper;
    public Object list;
    public File dir;
    public File file;
    public int index;
    public Object next;
    public int label;
    public Object result;
    public int localGames;

    public GetAllLocalGamesState(EditorLocalHelper helper, Continuation<? super GetAllLocalGamesState> continuation) {
        super((Continuation) continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits; by the coroutine convention this
        // tells the re-entered function it is resuming with this saved state rather than starting
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return this.helper.loadDraftInfoList(null, this);
    }
}
