/*
 * Coroutine body run when an item in the fragment's adapter is clicked. It takes the game at the
 * captured position, logs a click event with that game's id, then has the fragment open the game.
 * create rebuilds it with a new continuation, and invoke runs it once with Unit.
 */
package app.archived2;

import com.meta.box.data.model.archived.ArchivedMainInfo;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

@DebugMetadata(c = "com.meta.box.ui.archived.published.ArchivedPublishedFragment$initView$4$1", f = "ArchivedPublishedFragment.kt", l = {}, m = "invokeSuspend")
public final class ArchivedPublishedClickSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArchivedPublishedFragment fragment;
    public final int position;

    public ArchivedPublishedClickSuspend(ArchivedPublishedFragment fragment, int position, Continuation<? super ArchivedPublishedClickSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Carries over the fragment and the position; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new ArchivedPublishedClickSuspend(this.fragment, this.position, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ArchivedPublishedClickSuspend) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ArchivedPublishedFragment fragment = this.fragment;
        // position must still index an item when this runs; a null item makes the getId call below
        // throw.
        ArchivedMainInfo.Games item = fragment.getAdapter().getItem(this.position);
        // source is always 3 and file_id is the id as text, so id 42 is sent as "42".
        EventTracker.trackWithMap(EventCatalog.ARCHIVED_PUBLISHED_CLICK, MapsKt.mapOf(new Pair("source", new Integer(3)), new Pair("file_id", String.valueOf(item.getId()))));
        fragment.onClickOpenGame(item);
        return Unit.INSTANCE;
    }
}
