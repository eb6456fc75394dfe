package app.viewbinding;

import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

public final class DialogUgcCommentDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View vCover;

  @NonNull
  public final View vCoverClick;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout scrollContent;

  /** The same view as loadingView; some callers name it lv. */
  @NonNull
  public final LoadingView lv;

  /** The same view as rv; some callers name it recyclerView. */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogUgcCommentDetailBinding(@NonNull FrameLayout rootView,
      @NonNull View vCover,
      @NonNull View vCoverClick,
      @NonNull ImageView ivClose,
      @NonNull RecyclerView rv,
      @NonNull LoadingView loadingView,
      @NonNull TextView tvReply, @NonNull ConstraintLayout scrollContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.vCover = vCover;
    this.vCoverClick = vCoverClick;
    this.ivClose = ivClose;
    this.rv = rv;
    this.loadingView = loadingView;
    this.tvReply = tvReply;
    this.scrollContent = scrollContent;
    this.tvTitle = tvTitle;
    this.lv = this.loadingView;
    this.recyclerView = this.rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUgcCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUgcCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ugc_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUgcCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUgcCommentDetailBinding((FrameLayout) rootView, vCover, vCoverClick, ivClose, rv, loadingView, tvReply, scrollContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
