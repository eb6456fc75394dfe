/*
 * Flow collector that reacts to subscribe results arriving as a Triple of a number, a success flag
 * and an optional SubscribeResult. On success it shows the subscribe-success dialog over the
 * target fragment, passing the number as a long, the source code "5" and the result's phone
 * number. Otherwise it shows the subscribe-cancel toast.
 */
package subscribe;

import app.choice.tab.CircleSourceType;
import subscribe.success.SubscribeSuccessDialogFragment;

import com.meta.box.R;
import com.meta.box.data.model.choice.SubscribeResult;
import com.meta.box.util.extension.FragmentExtKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Triple;
import kotlin.Unit;

public final class SubscribeResultCollector<T> implements FlowCollector {
    public final MyGameFragment2 target;

    public SubscribeResultCollector(MyGameFragment2 mySubscribedGameFragment) {
        this.target = mySubscribedGameFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Triple triple = (Triple) value;
        // The second element must be a Boolean; any other type fails the cast here.
        if (((Boolean) triple.getSecond()).booleanValue()) {
            SubscribeSuccessDialogFragment.Launcher launcher = SubscribeSuccessDialogFragment.Launcher;
            MyGameFragment2 mySubscribedGameFragment = this.target;
            long longValue = ((Number) triple.getFirst()).longValue();
            CircleSourceType circleSourceType = CircleSourceType.GAME_CIRCLE;
            SubscribeResult subscribeResult = (SubscribeResult) triple.getThird();
            // A null SubscribeResult sends a null phone number rather than failing.
            launcher.show(mySubscribedGameFragment, longValue, "5", subscribeResult != null ? subscribeResult.getPhoneNum() : null, null);
        } else {
            FragmentExtKt.showToastRes(this.target, R.string.subscribe_cancel);
        }
        return Unit.INSTANCE;
    }
}
