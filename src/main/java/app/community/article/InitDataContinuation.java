/*
 * Coroutine body run for ArticleDetailFragment when an article deletion is handled. It navigates
 * back with a result, logs what that call returned and then marks the article through
 * updateArticle. create copies the fragment into a fresh instance, and invoke runs the body once
 * without suspending.
 */
package app.community.article;

import com.meta.box.ui.community.article.ArticleDetailFragment;

import logging.Logger2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.community.article.ArticleDetailFragment$initData$8$1", f = "ArticleDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class InitDataContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArticleDetailFragment $this_apply;

    public InitDataContinuation(ArticleDetailFragment articleDetailFragment, Continuation<? super InitDataContinuation> continuation) {
        // An arity of 2 matches Function2's scope and continuation parameters.
        super(2, (Continuation) continuation);
        this.$this_apply = articleDetailFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh copy carrying the same fragment is made for each start.
        return (Continuation<Unit>) (Continuation) new InitDataContinuation(this.$this_apply, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the body once with Unit; it has no suspension point.
        return ((InitDataContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure that the coroutine was resumed with.
        ResultKt.throwOnFailure(obj);
        // Navigation happens first. Its result is only logged and does not decide whether the
        // update below runs.
        boolean navigateBackWithResult = this.$this_apply.navigateBackWithResult();
        Logger2.INSTANCE.logDebug("删除帖子回调处理5 %s ", navigateBackWithResult);
        // Only the fourth argument, isDelete = TRUE, is given; a null leaves the other nine values as
        // they were.
        this.$this_apply.updateArticle(null, null, null, Boolean.TRUE, null, null, null, null, null, null);
        return Unit.INSTANCE;
    }
}
