/*
 * Flow collector for subscribe results, each emitted as a triple of game id, success flag and
 * optional SubscribeResult. On success it opens the subscribe-success dialog for that game, with a
 * fixed source of "12" and the phone number from the result if there is one. Otherwise it shows a
 * subscribe-cancelled toast.
 */
package app.talvolor.label;

import com.meta.box.R;
import com.meta.box.data.model.choice.SubscribeResult;
import com.meta.box.ui.talvolor.label.LabelGameSetFragment;
import com.meta.box.util.extension.FragmentExtKt;

import app.choice.tab.CircleSourceType;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import subscribe.success.SubscribeSuccessDialogFragment;

public final class SubscribeResultCollector<T> implements FlowCollector {

    public final LabelGameSetFragment fragment;

    public SubscribeResultCollector(LabelGameSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Triple triple1 = (Triple) value;
        if (((Boolean) triple1.getSecond()).booleanValue()) {
            SubscribeSuccessDialogFragment.Launcher launcher = SubscribeSuccessDialogFragment.Launcher;
            long gameId = ((Number) triple1.getFirst()).longValue();

            String source = "12";
            CircleSourceType circleSourceType = CircleSourceType.GAME_CIRCLE;
            SubscribeResult subscribeResult = (SubscribeResult) triple1.getThird();
            // A null third element passes a null phone number rather than failing, and the last
            // argument is always null here.
            launcher.show(fragment, gameId, source, subscribeResult != null ? subscribeResult.getPhoneNum() : null, null);
        } else {
            FragmentExtKt.showToastRes(fragment, R.string.subscribe_cancel);
        }
        return Unit.INSTANCE;
    }
}
