/*
 * Reacts to each subscription outcome a Kotlin flow emits. A success opens the subscribe success
 * dialog over the held multi-game fragment, and any other outcome shows a cancel toast. Each value
 * must be a Triple of a number, a Boolean and a nullable SubscribeResult; any other shape fails
 * here with a ClassCastException.
 */
package app.multigame;

import com.meta.box.R;
import com.meta.box.data.model.choice.SubscribeResult;
import com.meta.box.util.extension.FragmentExtKt;

import app.choice.tab.CircleSourceType;

import subscribe.success.SubscribeSuccessDialogFragment;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SubscribeCollector implements FlowCollector {
    public final BaseMultiGameFragment fragment;

    public SubscribeCollector(BaseMultiGameFragment baseMultiGameFragment) {
        this.fragment = baseMultiGameFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        SubscribeSuccessDialogFragment.Launcher companion;
        String phoneNum;
        Triple triple = (Triple) value;
        // The Boolean second element alone picks the branch, and true means the subscription went
        // through.
        if (((Boolean) triple.getSecond()).booleanValue()) {
            companion = SubscribeSuccessDialogFragment.Launcher;
            BaseMultiGameFragment baseMultiGameFragment = this.fragment;
            long longValue = ((Number) triple.getFirst()).longValue();
            CircleSourceType circleSourceType = CircleSourceType.GAME_CIRCLE;
            SubscribeResult subscribeResult = (SubscribeResult) triple.getThird();
            // Without a SubscribeResult the dialog still opens, only with no phone number.
            if (subscribeResult != null) {
                phoneNum = subscribeResult.getPhoneNum();
            } else {
                phoneNum = null;
            }
            companion.show(baseMultiGameFragment, longValue, "9", phoneNum, null);
        } else {
            FragmentExtKt.showToastRes(this.fragment, R.string.subscribe_cancel);
        }
        // Unit is returned directly, so collecting a value never suspends here.
        return Unit.INSTANCE;
    }
}
