/*
 * Binds the reply panel layout: a FrameLayout root holding a title, a reply text, a close icon, a
 * loading view, a RecyclerView of replies, and three plain views for covers and a top split.
 * inflate builds reply_panel and hands its root to bind. bind resolves eight ids in order, throws
 * with the resource name of the first missing id, and otherwise stores the views in final fields.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ReplyPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Looked up by the id rv, so the field name does not follow its id.
     */
    @NonNull
    public final RecyclerView replyList;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvTitle;

    /**
     * vCover, vCoverClick and vSplitTop are plain Views, so only base View operations, such as
     * visibility and click listeners, are available without a cast.
     */
    @NonNull
    public final View vCover;

    @NonNull
    public final View vCoverClick;

    @NonNull
    public final View vSplitTop;

    public ReplyPanelBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull LoadingView loadingView, @NonNull RecyclerView replyList,
            @NonNull TextView tvReply, @NonNull TextView tvTitle, @NonNull View vCover,
            @NonNull View vCoverClick, @NonNull View vSplitTop) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.loadingView = loadingView;
        this.replyList = replyList;
        this.tvReply = tvReply;
        this.tvTitle = tvTitle;
        this.vCover = vCover;
        this.vCoverClick = vCoverClick;
        this.vSplitTop = vSplitTop;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookup order decides which id is reported when several are missing. For example, with both
     * rv and v_cover absent, the message names rv.
     */
    @NonNull
    public static ReplyPanelBinding bind(@NonNull View rootView) {
        // id holds the view last looked up, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lv;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView replyList = ViewBindings.findChildViewById(rootView, id);
            if (replyList == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_cover;
            View vCover = ViewBindings.findChildViewById(rootView, id);
            if (vCover == null) {
                break missingId;
            }

            id = R.id.v_cover_click;
            View vCoverClick = ViewBindings.findChildViewById(rootView, id);
            if (vCoverClick == null) {
                break missingId;
            }

            id = R.id.v_split_top;
            View vSplitTop = ViewBindings.findChildViewById(rootView, id);
            if (vSplitTop == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all eight lookups succeed, so a root of
            // another type that contains every id fails with ClassCastException instead of the
            // missing-view error.
            return new ReplyPanelBinding((FrameLayout) rootView, ivClose, loadingView, replyList,
                    tvReply, tvTitle, vCover, vCoverClick, vSplitTop);
        }
        // Reached only after a break. getResourceName yields the full name, so a missing tv_reply
        // produces a message ending in ":id/tv_reply".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static ReplyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and stays detached until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets parent provide layout params for the root.
    // It also keeps the returned view the root itself, which bind requires.
    View root = inflater.inflate(R.layout.reply_panel, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
