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
        super(2, (Continuation) continuation);
        this.$this_apply = articleDetailFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitDataContinuation(this.$this_apply, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((InitDataContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The return value is only logged; the update below runs regardless.
        boolean navigateBackWithResult = ArticleDetailFragment.navigateBackWithResult(this.$this_apply);
        Logger2.INSTANCE.logDebug("删除帖子回调处理5 %s ", navigateBackWithResult);
        // 1015 is 1111110111 in binary. Only bit 3 is clear, so only the fourth argument, TRUE, is
        // applied and the other nine parameters keep their defaults.
        ArticleDetailFragment.updateArticle$default(this.$this_apply, null, null, null, Boolean.TRUE, null, null, null, null, null, null, 1015);
        return Unit.INSTANCE;
    }
}
