/*
 * Coroutine continuation for the suspend function choosePicturesOrVideo of PublishPostFragment.
 * The fields x, y and owner hold that function's state across a suspension, and label records the
 * point at which it resumes.
 */
package app.community.draft;

import com.meta.box.ui.community.post.PublishPostFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.community.post.PublishPostFragment", f = "PublishPostFragment.kt", l = {915}, m = "choosePicturesOrVideo")
public final class ChoosePicturesContinuation extends ContinuationImpl {
    public final PublishPostFragment this$0;
    public int x;
    public int y;
    public PublishPostFragment owner;
    public Object result;
    public int label;

    public ChoosePicturesContinuation(PublishPostFragment fragment, Continuation<? super ChoosePicturesContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result = obj;
        this.result = result;
        int label = this.label;
        // Setting the sign bit of label tells choosePicturesOrVideo that it is being resumed with
        // this object. It then clears the bit and continues from the saved label.
        this.label = label | Integer.MIN_VALUE;
        // The function re-enters with this continuation and takes its state from this object.
        return PublishPostFragment.choosePicturesOrVideo(this.this$0, 0, 0, this);
    }
}
