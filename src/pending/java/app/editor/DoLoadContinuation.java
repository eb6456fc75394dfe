/*
 * State holder for a suspended doLoad call on AvatarGameLoader. The spilled fields keep locals
 * across suspension points, label records the resume point and result holds the resumed value.
 * invokeSuspend stores the result, sets the sign bit of label and re-enters doLoad with null and
 * zero arguments, passing this object along. By the Kotlin coroutine convention, that flag makes
 * doLoad reuse this object and restore its state from it.
 */
package app.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.main.EditorGameLoadInteractor", f = "EditorGameLoadInteractor.kt", l = {174, 176, 197, 200, 203}, m = "doLoad")
public final class DoLoadContinuation extends ContinuationImpl {
    public Object spilledFirst;
    public Object spilledSecond;
    public Object spilledThird;
    public int spilledInt;
    public Object result;
    public int label;
    public final AvatarGameLoader loader;

    public DoLoadContinuation(AvatarGameLoader editorGameLoadInteractor, Continuation<? super DoLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.loader = editorGameLoadInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AvatarGameLoader.doLoad(this.loader, null, null, null, 0, this);
    }
}
