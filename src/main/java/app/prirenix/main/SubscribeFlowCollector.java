/*
 * Reacts to each subscribe outcome emitted by a flow for the main fragment, where the second part
 * of the Triple says whether subscribing succeeded. On success it opens the subscribe success
 * dialog with the first part as an id and the phone number from the third part. Otherwise it shows
 * the subscribe cancel toast.
 */
package app.prirenix.main;

import com.meta.box.R;
import app.choice.tab.CircleSourceType;

import com.meta.box.data.model.choice.SubscribeResult;
import com.meta.box.ui.community.main.PrireNixMainFragment;
import com.meta.box.util.extension.FragmentExtKt;

import kotlin.coroutines.Continuation;

import subscribe.success.SubscribeSuccessDialogFragment;

import kotlin.Triple;
import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

public final class SubscribeFlowCollector<T> implements FlowCollector {
    public final /* synthetic */ PrireNixMainFragment this$0;

    public SubscribeFlowCollector(PrireNixMainFragment prireNixMainFragment) {
        this.this$0 = prireNixMainFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Expects Triple<Number, Boolean, SubscribeResult or null>; any other shape throws
        // ClassCastException, and a null second part throws NullPointerException on unboxing.
        Triple triple = (Triple) value;
        if (((Boolean) triple.getSecond()).booleanValue()) {
            SubscribeSuccessDialogFragment.Launcher launcher = SubscribeSuccessDialogFragment.Launcher;
            PrireNixMainFragment fragment = this.this$0;
            long longValue = ((Number) triple.getFirst()).longValue();
            CircleSourceType sourceType = CircleSourceType.GAME_CIRCLE;
            SubscribeResult subscribeResult = (SubscribeResult) triple.getThird();
            // A missing result gives a null phone number rather than an error.
            String source = subscribeResult != null ? subscribeResult.getPhoneNum() : null;
            
            int sourceCode = 3;
            launcher.show(
                fragment,
                longValue,
                String.valueOf(sourceCode),
                source,
                null
            );

            
        } else {
            FragmentExtKt.showToastRes(this.this$0, R.string.subscribe_cancel);
        }

        // All the work finishes in place, so the method returns Unit and never suspends.
        return Unit.INSTANCE;
    }
}
