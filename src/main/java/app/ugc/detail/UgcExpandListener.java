/*
 * Forwards expand and collapse of a comment's expandable text to its UgcReplyAdapter. Each event
 * wraps the new state in an ExpandToggleAction and hands it, with the row's binding holder, to the
 * adapter's dispatchPosition.
 */
package app.ugc.detail;

import app.ui.base.ViewBindingHolder;
import app.viewbinding.UgcCommentItemBinding;

import com.meta.box.ui.detail.ugc.ExpandToggleAction;
import com.meta.box.ui.detail.ugc.UgcReplyAdapter;
import com.meta.box.ui.view.ExpandableTextView;

public final class UgcExpandListener implements ExpandableTextView.ExpandListener {
	public final UgcReplyAdapter owner;
	public final ViewBindingHolder<UgcCommentItemBinding> callback;

	public UgcExpandListener(UgcReplyAdapter ugcReplyAdapter, ViewBindingHolder<UgcCommentItemBinding> callback) {
		this.owner = ugcReplyAdapter;
		this.callback = callback;
	}

	@Override
    public final void onCollapse(ExpandableTextView expandableTextView) {
		UgcReplyAdapter ugcReplyAdapter = this.owner;
		// Throws NullPointerException here if the listener was built with a null adapter.
		ugcReplyAdapter.getClass();
		// false marks the collapsed state; onExpand passes true.
		ExpandToggleAction expandToggleAction = new ExpandToggleAction(ugcReplyAdapter, false);
		ugcReplyAdapter.dispatchPosition(this.callback, expandToggleAction);
	}

	@Override
    public final void onExpand(ExpandableTextView expandableTextView) {
		UgcReplyAdapter ugcReplyAdapter = this.owner;
		ugcReplyAdapter.getClass();
		ExpandToggleAction expandToggleAction = new ExpandToggleAction(ugcReplyAdapter, true);
		ugcReplyAdapter.dispatchPosition(this.callback, expandToggleAction);
	}
}
