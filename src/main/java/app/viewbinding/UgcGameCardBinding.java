/*
 * Inflates or binds the ugc_game_card layout into a holder under a ConstraintLayout root. The
 * holder covers a cover image, a tag frame, a cloud icon, five text views and two background
 * views. Both inflate overloads end in bind, which checks twelve ids in a fixed order and throws a
 * NullPointerException naming the first absent one. Two of those ids, iv_more and
 * tv_creator_event_tag, must exist but have no field, so the holder carries ten views plus the
 * root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class UgcGameCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTag;

  @NonNull
  public final ImageView ivCloud;

  /**
   * This is a material ShapeableImageView; the typed lookup in bind requires the siv_game_cover
   * view to be one.
   */
  @NonNull
  public final ShapeableImageView sivGameCover;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vGradient;

  public UgcGameCardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTag,
      @NonNull ImageView ivCloud, @NonNull ShapeableImageView sivGameCover,
      @NonNull TextView tvEdit, @NonNull TextView tvPlayCount, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vBg,
      @NonNull View vGradient) {
    this.rootView = rootView;
    this.flTag = flTag;
    this.ivCloud = ivCloud;
    this.sivGameCover = sivGameCover;
    this.tvEdit = tvEdit;
    this.tvPlayCount = tvPlayCount;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vGradient = vGradient;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcGameCardBinding bind(@NonNull View rootView) {
    int id;
    // All twelve lookups share one exit. For example, with fl_tag and iv_cloud present but iv_more
    // absent, id is left at iv_more and the message names it.
    missingId: {
      id = R.id.fl_tag;
      FrameLayout flTag = ViewBindings.findChildViewById(rootView, id);
      if (flTag == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      // iv_more is checked but discarded, so removing it from the layout breaks bind even though
      // no caller can reach it through this class.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.siv_game_cover;
      ShapeableImageView sivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (sivGameCover == null) {
        break missingId;
      }

      // tv_creator_event_tag is likewise a presence check only.
      id = R.id.tv_creator_event_tag;
      TextView tvCreatorEventTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorEventTag == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      // This line is reached only when all twelve views exist; the cast needs a ConstraintLayout
      // root, or it throws ClassCastException.
      return new UgcGameCardBinding((ConstraintLayout) rootView, flTag, ivCloud, sivGameCover,
          tvEdit, tvPlayCount, tvStatus, tvTime, tvTitle, vBg, vGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UgcGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), which yields an unattached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcGameCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card root rather than parent, which
    // bind needs. A true attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ugc_game_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
