/*
 * Runs once in a coroutine scope to show the result of publishing an archived build on its
 * fragment. The pair holds a success flag and a file id. On success it shows the publish-success
 * toast and tracks an event with that id; on failure it shows only the failure toast. create
 * builds a fresh instance for a new continuation, invoke chains create and invokeSuspend, and
 * invokeSuspend finishes with Unit without suspending.
 */
package app.archived;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;

import com.meta.box.R;
import com.meta.box.util.extension.FragmentExtKt;
import com.meta.pandora.data.entity.Event;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.archived.all.ArchivedMyBuildAllFragment$initData$2$1", f = "ArchivedMyBuildAllFragment.kt", l = {}, m = "invokeSuspend")
public final class PublishResultSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Pair<Boolean, Long> $it;
    public final ArchivedMyBuildAllFragment this$0;

    public PublishResultSuspendLambda(ArchivedMyBuildAllFragment archivedMyBuildAllFragment, Pair<Boolean, Long> pair, Continuation continuation) {
        super(2, continuation);
        this.$it = pair;
        this.this$0 = archivedMyBuildAllFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Pair<Boolean, Long> pair = this.$it;
        // A new instance carries the same fragment and pair for every continuation, so no instance
        // is reused.
        return (Continuation<Unit>) (Continuation) new PublishResultSuspendLambda(this.this$0, pair, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PublishResultSuspendLambda) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown here, before any UI work.
        kotlin.ResultKt.throwOnFailure(obj);
        Pair pair = this.$it;
        boolean booleanValue = (Boolean) pair.getFirst();
        ArchivedMyBuildAllFragment fragment = this.this$0;
        if (booleanValue) {
            FragmentExtKt.showToastRes(fragment, R.string.archived_published_success);
            EventTracker eventTracker = EventTracker.INSTANCE;
            Event event = EventCatalog.ARCHIVED_PUBLISH_SUCCESS;
            // The file id from the pair's second element is the only event parameter; for example,
            // a pair of true and 7 tracks file_id = 7.
            Pair[] pairs = {new Pair<>("file_id", pair.getSecond())};
            eventTracker.getClass();
            EventTracker.trackWithPairs(event, pairs);
        } else {
            FragmentExtKt.showToastRes(fragment, R.string.archived_published_fail);
        }
        return Unit.INSTANCE;
    }
}
