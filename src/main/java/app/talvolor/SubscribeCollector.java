/*
 * Flow collector for subscribe outcomes, each emitted as a Triple of id, success flag and optional
 * result. On success it opens the subscribe success dialog from the fragment, passing the id, the
 * source string "7" and the result's phone number. On failure it shows the subscribe cancel toast.
 * Both branches return Unit, so emit never suspends.
 */
package app.talvolor;

import com.meta.box.R;
import app.choice.tab.CircleSourceType;
import com.meta.box.data.model.choice.SubscribeResult;
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment;
import com.meta.box.util.extension.FragmentExtKt;
import kotlin.coroutines.Continuation;
import subscribe.success.SubscribeSuccessDialogFragment;
import kotlin.Triple;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class SubscribeCollector<T> implements FlowCollector {
    public final TalvoLorMoreFragment fragment;

    public SubscribeCollector(TalvoLorMoreFragment talvoLorMoreFragment) {
        this.fragment = talvoLorMoreFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Triple triple = (Triple) value;
        if ((Boolean) triple.getSecond()) {
            SubscribeSuccessDialogFragment.Launcher companion = SubscribeSuccessDialogFragment.Launcher;
            TalvoLorMoreFragment fragment = this.fragment;
            long id = ((Number) triple.getFirst()).longValue();
            CircleSourceType sourceType = CircleSourceType.GAME_CIRCLE;
            SubscribeResult subscribeResult = (SubscribeResult) triple.getThird();
            // A null third element passes a null phone number to the dialog.
            companion.show(fragment, id, "7", subscribeResult != null ? subscribeResult.getPhoneNum() : null, null);
        } else {
            FragmentExtKt.showToastRes(this.fragment, R.string.subscribe_cancel);
        }
        return Unit.INSTANCE;
    }
}
