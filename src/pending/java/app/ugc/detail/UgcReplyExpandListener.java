/*
 * Keeps the expanded flag of the reply in UgcCommentDetailDialog in step with its expandable text.
 * onExpand sets the flag true and onCollapse sets it false, on whatever reply the dialog's view
 * model holds at that moment.
 */
package app.ugc.detail;

import com.meta.box.data.model.game.ugc.UgcCommentReply;
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog;
import com.meta.box.ui.view.ExpandableTextView;

import kotlin.reflect.KProperty;

public final class UgcReplyExpandListener implements ExpandableTextView.ExpandListener {
	public final UgcCommentDetailDialog owner;

	public UgcReplyExpandListener(UgcCommentDetailDialog ugcCommentDetailDialog) {
		this.owner = ugcCommentDetailDialog;
	}

	@Override
    public final void onCollapse(ExpandableTextView expandableTextView) {
		UgcCommentReply ugcCommentReply;
		KProperty<Object>[] kPropertyArr = UgcCommentDetailDialog.delegatedProperties;
		UgcCommentDetailDialog ugcCommentDetailDialog = this.owner;
		// Reads the live value when the event fires, so if the reply was replaced after binding,
		// the current reply gets the flag.
		ugcCommentReply = ugcCommentDetailDialog.getViewModel().replyLiveData.getValue();
		// If no reply is loaded yet, the event is dropped and nothing is stored.
		if (ugcCommentReply != null) {
			ugcCommentReply.setExpand(false);
		}
	}

	@Override
    public final void onExpand(ExpandableTextView expandableTextView) {
		UgcCommentReply ugcCommentReply;
		KProperty<Object>[] kPropertyArr = UgcCommentDetailDialog.delegatedProperties;
		UgcCommentDetailDialog ugcCommentDetailDialog = this.owner;
		ugcCommentReply = ugcCommentDetailDialog.getViewModel().replyLiveData.getValue();
		if (ugcCommentReply != null) {
			ugcCommentReply.setExpand(true);
		}
	}
}
