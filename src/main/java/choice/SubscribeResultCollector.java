/*
 * Collects subscribe outcomes for ChoiceHomeFragment, each emitted as a Triple of id, success flag
 * and optional SubscribeResult. A true flag opens the subscribe-success dialog, and false shows
 * the cancel toast. emit never suspends and always returns Unit.
 */
package choice;

import com.meta.box.R;
import app.choice.tab.CircleSourceType;
import com.meta.box.data.model.choice.SubscribeResult;
import com.meta.box.util.extension.FragmentExtKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import subscribe.success.SubscribeSuccessDialogFragment;

public final class SubscribeResultCollector<T> implements FlowCollector {
    public final ChoiceHomeFragment fragment;

    public SubscribeResultCollector(ChoiceHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        Triple triple = (Triple) value;
        // The second element is unboxed to boolean, so a null flag throws NullPointerException
        // instead of counting as a cancel.
        if ((Boolean) triple.getSecond()) {
            SubscribeSuccessDialogFragment.Launcher launcher = SubscribeSuccessDialogFragment.Launcher;
            ChoiceHomeFragment host = this.fragment;
            long id = ((Number) triple.getFirst()).longValue();
            CircleSourceType sourceType = CircleSourceType.GAME_CIRCLE;
            SubscribeResult subscribeResult = (SubscribeResult) triple.getThird();
            // Passes the id as a long, the fixed source "6", and a phone number only when a
            // SubscribeResult came with the value.
            launcher.show(host, id, "6", subscribeResult != null ? subscribeResult.getPhoneNum() : null, null);
        } else {
            FragmentExtKt.showToastRes(this.fragment, R.string.subscribe_cancel);
        }
        return Unit.INSTANCE;
    }
}
