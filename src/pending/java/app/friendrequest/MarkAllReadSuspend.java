/*
 * Coroutine body that marks all friend requests as read for the view model. It builds a
 * continuation over the view model's friend interactor, launches it in GlobalScope and returns at
 * once without waiting for the work. create copies the view model into a new instance bound to the
 * given continuation, and invoke runs that instance with Unit.
 */
package app.friendrequest;

import com.meta.box.data.interactor.FriendInteractor;
import com.meta.box.data.interactor.MarkFriendRequestsReadContinuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.im.friendrequest.FriendRequestListViewModel$markAllFriendRequestsAsRead$1", f = "FriendRequestListViewModel.kt", l = {}, m = "invokeSuspend")
public final class MarkAllReadSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FriendRequestListViewModel viewModel;

    public MarkAllReadSuspend(FriendRequestListViewModel viewModel, Continuation<? super MarkAllReadSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MarkAllReadSuspend(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MarkAllReadSuspend) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        FriendInteractor friendInteractor = this.viewModel.friendInteractor;
        // getClass throws if the interactor is null, so in that case nothing is launched.
        friendInteractor.getClass();
        MarkFriendRequestsReadContinuation markFriendRequestsReadContinuation = new MarkFriendRequestsReadContinuation(friendInteractor, null);
        // GlobalScope ties the work to no screen scope, so it can outlive the view model. It
        // starts at once, with the default start mode and an empty context.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, markFriendRequestsReadContinuation);
        return Unit.INSTANCE;
    }
}
