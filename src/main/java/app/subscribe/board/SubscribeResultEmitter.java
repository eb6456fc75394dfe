/*
 * Reacts to each subscribe outcome from a flow, where each value is a triple of an id, a
 * subscribed flag and an optional result. A true flag opens the success dialog on the fragment
 * with the id, the literal "1" and the result's phone number, or null when there is no result. A
 * false flag shows the cancel toast instead. It never suspends and returns Unit.
 */
package app.subscribe.board;

import app.choice.tab.CircleSourceType;
import com.meta.box.R;
import com.meta.box.data.model.choice.SubscribeResult;
import com.meta.box.util.extension.FragmentExtKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import subscribe.success.SubscribeSuccessDialogFragment;

/**
 * 订阅结果处理
 */
public final class SubscribeResultEmitter<T> implements FlowCollector {

    public final HomeSubscribeBoardFragment fragment;

    public SubscribeResultEmitter(HomeSubscribeBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        String phoneNum;
        Triple triple = (Triple) value;
        // The second element must be a non-null Boolean and the first a Number; other values
        // throw.
        boolean subscribed = ((Boolean) triple.getSecond()).booleanValue();
        if (subscribed) {
            SubscribeSuccessDialogFragment.Launcher companion = SubscribeSuccessDialogFragment.Launcher;
            HomeSubscribeBoardFragment fragment = this.fragment;
            long id = ((Number) triple.getFirst()).longValue();
            CircleSourceType circleSourceType = CircleSourceType.GAME_CIRCLE;
            SubscribeResult subscribeResult = (SubscribeResult) triple.getThird();
            if (subscribeResult == null) {
                phoneNum = null;
            } else {
                phoneNum = subscribeResult.getPhoneNum();
            }
            companion.show(fragment, id, "1", phoneNum, null);
        } else {
            FragmentExtKt.showToastRes(this.fragment, R.string.subscribe_cancel);
        }
        return Unit.INSTANCE;
    }
}
