/*
 * Gives typed access to the children of an inflated view whose root must be a ConstraintLayout.
 * The children include an avatar image, a LinearLayout with an icon and a text, a PageMoreTextView
 * and several TextViews. bind casts the root first, then looks up nine child ids in a fixed order
 * and builds the binding from eight of them. The first absent id ends the lookups with a
 * NullPointerException that names it, and the caller must supply the inflated root because no
 * inflate method exists.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;
import com.meta.box.ui.view.PageMoreTextView;

public final class GameDetailAuthorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields use DradeTix where the layout ids use ts_author; for example, ivAvatarDradeTix is found
   * by iv_avatar_ts_author, so search the layout by the id strings in bind.
   */
  @NonNull
  public final ShapeableImageView ivAvatarDradeTix;

  @NonNull
  public final ImageView ivDradeTixFollowIcon;

  @NonNull
  public final LinearLayout llDradeTixFollow;

  @NonNull
  public final PageMoreTextView tsGameDetailDesc;

  @NonNull
  public final TextView tvIdDradeTix;

  @NonNull
  public final TextView tvNameDradeTix;

  @NonNull
  public final TextView tvDradeTixFollow;

  @NonNull
  public final View vSplitDradeTix;

  public GameDetailAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatarDradeTix, @NonNull ImageView ivDradeTixFollowIcon,
      @NonNull LinearLayout llDradeTixFollow, @NonNull PageMoreTextView tsGameDetailDesc,
      @NonNull TextView tvIdDradeTix, @NonNull TextView tvNameDradeTix,
      @NonNull TextView tvDradeTixFollow, @NonNull View vSplitDradeTix) {
    this.rootView = rootView;
    this.ivAvatarDradeTix = ivAvatarDradeTix;
    this.ivDradeTixFollowIcon = ivDradeTixFollowIcon;
    this.llDradeTixFollow = llDradeTixFollow;
    this.tsGameDetailDesc = tsGameDetailDesc;
    this.tvIdDradeTix = tvIdDradeTix;
    this.tvNameDradeTix = tvNameDradeTix;
    this.tvDradeTixFollow = tvDradeTixFollow;
    this.vSplitDradeTix = vSplitDradeTix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailAuthorBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // when children are missing; the cast result becomes rootView, while the lookups search the
      // uncast view.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.iv_avatar_ts_author;
      ShapeableImageView ivAvatarDradeTix = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDradeTix == null) {
        break missingId;
      }

      id = R.id.iv_ts_author_follow_icon;
      ImageView ivDradeTixFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDradeTixFollowIcon == null) {
        break missingId;
      }

      id = R.id.ll_ts_author_follow;
      LinearLayout llDradeTixFollow = ViewBindings.findChildViewById(rootView, id);
      if (llDradeTixFollow == null) {
        break missingId;
      }

      id = R.id.ts_game_detail_desc;
      PageMoreTextView tsGameDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tsGameDetailDesc == null) {
        break missingId;
      }

      // tv_creator_label has to be present for bind to return, but it is not passed to the
      // constructor.
      id = R.id.tv_creator_label;
      TextView tvCreatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorLabel == null) {
        break missingId;
      }

      id = R.id.tv_id_ts_author;
      TextView tvIdDradeTix = ViewBindings.findChildViewById(rootView, id);
      if (tvIdDradeTix == null) {
        break missingId;
      }

      id = R.id.tv_name_ts_author;
      TextView tvNameDradeTix = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDradeTix == null) {
        break missingId;
      }

      id = R.id.tv_ts_author_follow;
      TextView tvDradeTixFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvDradeTixFollow == null) {
        break missingId;
      }

      id = R.id.v_split_ts_author;
      View vSplitDradeTix = ViewBindings.findChildViewById(rootView, id);
      if (vSplitDradeTix == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order, which is the lookup order without
      // tv_creator_label; three of them are TextView, so a swap among those would compile and bind
      // the wrong views.
      return new GameDetailAuthorBinding(rootView2, ivAvatarDradeTix,
          ivDradeTixFollowIcon, llDradeTixFollow, tsGameDetailDesc, tvIdDradeTix, tvNameDradeTix,
          tvDradeTixFollow, vSplitDradeTix);
    }
    // id holds the first id whose lookup returned null, and getResourceName resolves it to its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
