/*
 * Flow collector for subscription outcomes on an article page. Each value is a Triple of an id, a
 * subscribed flag and an optional SubscribeResult. When the flag is true, it opens the
 * subscribe-success dialog with the id, the phone number and the fragment's resource id; otherwise
 * it shows the subscribe_cancel toast.
 */
package app.community.article;

import com.meta.box.R;
import com.meta.box.data.model.choice.SubscribeResult;
import com.meta.box.ui.community.article.ArticleDetailFragment;
import com.meta.box.util.extension.FragmentExtKt;

import app.choice.tab.CircleSourceType;

import subscribe.success.SubscribeSuccessDialogFragment;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SubscribeResultEmitter<T> implements FlowCollector {
    public final ArticleDetailFragment this$0;

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation $completion) {
        String str;
        Triple triple = (Triple) value;
        // The second element is unboxed, so a null flag throws a NullPointerException.
        if (((Boolean) triple.getSecond()).booleanValue()) {
            SubscribeSuccessDialogFragment.Launcher launcher = SubscribeSuccessDialogFragment.launcher;
            ArticleDetailFragment articleDetailFragment = this.this$0;
            // Any Number is accepted here and converted to long.
            long longValue = ((Number) triple.getFirst()).longValue();
            CircleSourceType circleSourceType = CircleSourceType.GAME_CIRCLE;
            SubscribeResult subscribeResult = (SubscribeResult) triple.getThird();
            // A missing result and a missing phone number both pass null to the dialog.
            if (subscribeResult == null || (str = subscribeResult.getPhoneNum()) == null) {
                str = null;
            }
            launcher.show(articleDetailFragment, longValue, "8", str, this.this$0.getResId());
        } else {
            FragmentExtKt.showToastRes(this.this$0, R.string.subscribe_cancel);
        }
        return Unit.INSTANCE;
    }

    public SubscribeResultEmitter(ArticleDetailFragment articleDetailFragment) {
        this.this$0 = articleDetailFragment;
    }
}
