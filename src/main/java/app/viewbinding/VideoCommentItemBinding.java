/*
 * Binds the views of one video comment row: user avatar and name, honor label, comment text,
 * picture list, video cover, like and comment counters, time area and divider. bind looks up every
 * required id in a fixed order and throws a NullPointerException naming the first one that is
 * missing. The tv_time child is not stored as a view but wrapped in its own nested binding through
 * PostPostBinding.bind. The root must be a LinearLayout, which a cast partway through the lookups
 * enforces.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.HonorLabelView;

public final class VideoCommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cImageView;

  @NonNull
  public final CardView cardPic;

  @NonNull
  public final HonorLabelView circleHonorLabel;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView evaluteLike;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final RelativeLayout rlParentVideo;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  /**
   * Holds a nested binding built from the tv_time child, so its inner views are reached through
   * this object rather than through a single view reference.
   */
  @NonNull
  public final PostPostBinding tvTime;

  @NonNull
  public final TextView tvUname;

  @NonNull
  public final View viewLine;

  /**
   * Only assigns fields; each view, and the nested tvTime binding, comes from bind and is not
   * checked again here.
   */
  public VideoCommentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cImageView,
      @NonNull CardView cardPic, @NonNull HonorLabelView circleHonorLabel,
      @NonNull TextView description, @NonNull ImageView evaluteLike, @NonNull ImageView ivVideoCover,
      @NonNull RelativeLayout rlParentVideo, @NonNull RelativeLayout rlUser,
      @NonNull RecyclerView rvPic, @NonNull TextView tvComment, @NonNull TextView tvLike,
      @NonNull PostPostBinding tvTime, @NonNull TextView tvUname, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cImageView = cImageView;
    this.cardPic = cardPic;
    this.circleHonorLabel = circleHonorLabel;
    this.description = description;
    this.evaluteLike = evaluteLike;
    this.ivVideoCover = ivVideoCover;
    this.rlParentVideo = rlParentVideo;
    this.rlUser = rlUser;
    this.rvPic = rvPic;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
    this.tvUname = tvUname;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCommentItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block to the exception code below it; the return at the end
    // is reached only when every id resolves.
    missingId: {
      id = R.id.cImageView;
      ImageView cImageView = ViewBindings.findChildViewById(rootView, id);
      if (cImageView == null) {
        break missingId;
      }

      id = R.id.card_pic;
      CardView cardPic = ViewBindings.findChildViewById(rootView, id);
      if (cardPic == null) {
        break missingId;
      }

      id = R.id.circle_honor_label;
      HonorLabelView circleHonorLabel = ViewBindings.findChildViewById(rootView, id);
      if (circleHonorLabel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.evalute_like;
      ImageView evaluteLike = ViewBindings.findChildViewById(rootView, id);
      if (evaluteLike == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      // The cast comes after ten lookups succeed, so a root of the wrong type throws
      // ClassCastException here instead of reporting any missing id checked later.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.rl_parent_video;
      RelativeLayout rlParentVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlParentVideo == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rl_user_name;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // The view is typed as plain View because it is only passed on to the nested binding, not
      // stored itself.
      id = R.id.tv_time;
      View tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      // Any exception thrown while binding the nested layout propagates out of this bind unchanged
      // and is not turned into this method's missing-id message.
      PostPostBinding binding_tvTime = PostPostBinding.bind(tvTime);

      id = R.id.tv_uname;
      TextView tvUname = ViewBindings.findChildViewById(rootView, id);
      if (tvUname == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView1 is the root already cast above, so no second cast happens here.
      return new VideoCommentItemBinding(rootView1, cImageView, cardPic,
          circleHonorLabel, description, evaluteLike, ivVideoCover, rlParentVideo, rlUser, rvPic,
          tvComment, tvLike, binding_tvTime, tvUname, viewLine);
    }
    // The message names the id set just before the failing lookup. If tv_uname were absent,
    // tv_uname is reported even though tv_time's nested binding was already built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
