/*
 * Forwards expand and collapse of a comment row's text to its UgcCommentReplyAdapter. Each event
 * becomes a ReplyExpandListener carrying the new state, which is passed with the row's binding
 * holder to the adapter's dispatchPosition. The ExpandableTextView argument is not used.
 */
package app.ugc.detail;

import app.ui.base.ViewBindingHolder;
import app.viewbinding.UgcCommentItemBinding;

import com.meta.box.ui.detail.ugc.ReplyExpandListener;
import com.meta.box.ui.detail.ugc.UgcCommentReplyAdapter;
import com.meta.box.ui.view.ExpandableTextView;

public final class UgcWrapperExpandListener implements ExpandableTextView.ExpandListener {
	public final UgcCommentReplyAdapter owner;
	public final ViewBindingHolder<UgcCommentItemBinding> callback;

	public UgcWrapperExpandListener(UgcCommentReplyAdapter ugcCommentReplyAdapter, ViewBindingHolder<UgcCommentItemBinding> callback) {
		this.owner = ugcCommentReplyAdapter;
		this.callback = callback;
	}

	@Override
    public final void onCollapse(ExpandableTextView expandableTextView) {
		UgcCommentReplyAdapter ugcCommentReplyAdapter = this.owner;
		// Throws NullPointerException if the adapter is null, before any action is built.
		ugcCommentReplyAdapter.getClass();
		// false records a collapse; onExpand builds the same object with true.
		ReplyExpandListener replyExpandListener = new ReplyExpandListener(ugcCommentReplyAdapter, false);
		ugcCommentReplyAdapter.dispatchPosition(this.callback, replyExpandListener);
	}

	@Override
    public final void onExpand(ExpandableTextView expandableTextView) {
		UgcCommentReplyAdapter ugcCommentReplyAdapter = this.owner;
		ugcCommentReplyAdapter.getClass();
		ReplyExpandListener replyExpandListener = new ReplyExpandListener(ugcCommentReplyAdapter, true);
		ugcCommentReplyAdapter.dispatchPosition(this.callback, replyExpandListener);
	}
}
