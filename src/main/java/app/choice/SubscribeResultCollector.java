/*
 * Flow collector that reacts to subscribe results emitted as a Triple of an id, a success flag and
 * an optional result. On success it opens the subscribe-success dialog over the fragment;
 * otherwise it shows the subscribe-cancel toast.
 */
package app.choice;

import com.meta.box.R;
import com.meta.box.data.model.choice.SubscribeResult;
import com.meta.box.util.extension.FragmentExtKt;

import subscribe.success.SubscribeSuccessDialogFragment;

import app.choice.tab.CircleSourceType;

public final class SubscribeResultCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final SubscribeTabFragment callback;
    public SubscribeResultCollector(SubscribeTabFragment callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.Triple t = (kotlin.Triple) obj;
        // The second element is unboxed as a Boolean, so a null flag throws here.
        if (((Boolean) t.getSecond()).booleanValue()) {
            SubscribeSuccessDialogFragment.Launcher launcher = SubscribeSuccessDialogFragment.Launcher;
            SubscribeTabFragment callback = this.callback;
            long dataInfo = ((Number) t.getFirst()).longValue();
            CircleSourceType dataSource = CircleSourceType.GAME_CIRCLE;
            SubscribeResult result = (SubscribeResult) t.getThird();
            // The phone number is passed only when a result is present, and the source argument is
            // always the fixed string "2".
            launcher.show(callback, dataInfo, "2", result != null ? result.getPhoneNum() : null, null);
        } else
            FragmentExtKt.showToastRes(callback, R.string.subscribe_cancel);

        return kotlin.Unit.INSTANCE;
    }
}
