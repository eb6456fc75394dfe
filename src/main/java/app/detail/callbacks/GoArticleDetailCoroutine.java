/*
 * Opens an article detail screen from an AppraiseDelegate, as a coroutine body that never
 * suspends. invoke calls create, which makes a new instance bound to the given continuation and
 * holding the same delegate and article info. It then runs invokeSuspend on that instance once,
 * which takes the fragment from the delegate and passes it, with the article's resource id, to
 * CommunityNav.openArticleDetail.
 */
package app.detail.callbacks;

import androidx.fragment.app.Fragment;

import com.meta.box.data.model.community.CircleArticleFeedInfo;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


import kotlin.ResultKt;

import app.navigation.CommunityNav;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.detail.subscribe.GameSubscribeDetailDelegate$goArticleDetail$1", f = "GameSubscribeDetailDelegate.kt", l = {}, m = "invokeSuspend")
public final class GoArticleDetailCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Article whose resource id picks the detail page; create copies it into every new instance.
    public final CircleArticleFeedInfo info;
    public final AppraiseDelegate delegate;

    public GoArticleDetailCoroutine(AppraiseDelegate delegate, CircleArticleFeedInfo circleArticleFeedInfo, Continuation<? super GoArticleDetailCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.delegate = delegate;
        this.info = circleArticleFeedInfo;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((GoArticleDetailCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GoArticleDetailCoroutine(this.delegate, this.info, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine is resumed with a failure, so navigation only happens on a
        // successful start.
        ResultKt.throwOnFailure(result);
        kotlin.Lazy userStore = CommunityNav.INSTANCE.getUserStoreLazy();
        Fragment fragment = this.delegate.getFragment();
        // A null resource id is passed on as an empty string, so openArticleDetail always receives
        // a non-null id; every other argument is fixed.
        String resId = this.info.getResId();
        CommunityNav.INSTANCE.openArticleDetail(fragment, resId == null ? "" : resId, 0L, null, null, null, 4824, null, null, "16", null, null, null);
        return Unit.INSTANCE;
    }
}
