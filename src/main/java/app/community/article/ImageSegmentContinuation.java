/*
 * Coroutine body that refreshes an article's image rows after an image file has downloaded. create
 * copies the captured adapter, segment, positions and main segment into a fresh instance. invoke
 * runs that instance's invokeSuspend once with Unit, and the body finishes without suspending. The
 * refresh goes ahead only if the adapter still matches the segment to the binding position saved
 * when the download started.
 */
package app.community.article;

import com.meta.box.data.model.community.ImageMainSegment;
import com.meta.box.data.model.community.ImageSegment;
import com.meta.box.ui.community.article.ArticleAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.ui.community.article.ArticleDetailContentAdapter$setImageSegmentView$1$onResourceReady$1", f = "ArticleDetailContentAdapter.kt", l = {}, m = "invokeSuspend")
public final class ImageSegmentContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int $bindingAdapterPosition;
    public final ImageMainSegment $mainSegment;
    public final int $position;
    public final ImageSegment $segment;
    public final ArticleAdapter this$0;

    public ImageSegmentContinuation(ArticleAdapter articleAdapter, ImageSegment imageSegment, int bindingAdapterPosition, int position, ImageMainSegment imageMainSegment, Continuation<? super ImageSegmentContinuation> continuation) {
        // An arity of 2 matches the scope and continuation parameters of Function2.
        super(2, (Continuation) continuation);
        this.this$0 = articleAdapter;
        this.$segment = imageSegment;
        this.$bindingAdapterPosition = bindingAdapterPosition;
        this.$position = position;
        this.$mainSegment = imageMainSegment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets its own copy, so separate runs do not share state.
        return (Continuation<Unit>) (Continuation) new ImageSegmentContinuation(this.this$0, this.$segment, this.$bindingAdapterPosition, this.$position, this.$mainSegment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ImageSegmentContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        // Skips the refresh when isSameSegment rejects the segment and the saved binding position.
        if (this.this$0.isSameSegment(this.$segment, this.$bindingAdapterPosition)) {
            // The range starts at $position and spans the segment count, e.g. position 3 with 4
            // segments refreshes items 3 to 6.
            this.this$0.notifyItemRangeChanged(this.$position, this.$mainSegment.getSegmentCount());
        }
        return Unit.INSTANCE;
    }
}
