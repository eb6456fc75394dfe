/*
 * Keeps a card's intro expanded state in step with an expandable text view. Expanding or
 * collapsing first writes the flag into the card info, then passes the same value to the host's
 * optional change callback, which is skipped when null.
 */
package richtext;

import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo;
import com.meta.box.ui.view.ExpandableTextView;

import kotlin.jvm.functions.Function1;

public final class SubscribeIntroExpandListener implements ExpandableTextView.OnExpandListener {
    public final SubscribeDetailCardInfo info;
    public final SubscribeCardDelegate host;

    public SubscribeIntroExpandListener(SubscribeDetailCardInfo info, SubscribeCardDelegate host) {
        this.info = info;
        this.host = host;
    }

    @Override
    public void onExpand(ExpandableTextView view) {
        // Stored before the callback, so a handler that reads the info sees the new state.
        this.info.setIntroExpand(true);
        Function1 onExpandChange = this.host.getOnExpandChange();
        if (onExpandChange != null) {
            onExpandChange.invoke(true);
        }
    }


    @Override
    public void onCollapse(ExpandableTextView view) {
        this.info.setIntroExpand(false);
        Function1 onExpandChange = this.host.getOnExpandChange();
        if (onExpandChange != null) {
            onExpandChange.invoke(false);
        }
    }
}
