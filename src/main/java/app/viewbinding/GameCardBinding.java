/*
 * Binds a game card laid out on a ConstraintLayout: background, cloud icon, shaped cover image,
 * edit, like, tag, time and title texts, and a gradient overlay. bind looks up ten children in
 * order and throws a NullPointerException naming the first one missing. The more icon is required
 * but is not kept. Some constructor parameter names differ from the fields they fill, so argument
 * order is the only thing that links each view to its field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

public final class GameCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ShapeableImageView gameCoverImage;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View gradientView;

  public GameCardBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ImageView ivCloud, @NonNull ShapeableImageView gameCoverImage,
      @NonNull TextView editLabel, @NonNull TextView tvLike, @NonNull TextView tagText,
      @NonNull TextView tvTime, @NonNull TextView titleText, @NonNull View gradientView) {
    this.rootView = rootView;
    this.background = background;
    this.ivCloud = ivCloud;
    this.gameCoverImage = gameCoverImage;
    // The editLabel parameter is stored as tvEdit, and tagText as tvTag below.
    this.tvEdit = editLabel;
    this.tvLike = tvLike;
    this.tvTag = tagText;
    this.tvTime = tvTime;
    this.titleText = titleText;
    this.gradientView = gradientView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break carries the missing view's ID to the
    // exception below.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // The root is cast after bg is found but before the other lookups. So a non-ConstraintLayout
      // root that has bg throws ClassCastException at this point, while a root lacking bg still
      // gets the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.ivCloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.ivGameCover;
      ShapeableImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      // ivMore must exist for bind to succeed, but it is not passed on and no field exposes it.
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vGradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      // The order must match the constructor's parameters. Five of these are TextViews, so a swap
      // compiles but binds the wrong fields.
      return new GameCardBinding(layout, bg, ivCloud, ivGameCover, tvEdit,
          tvLike, tvTag, tvTime, tvTitle, vGradient);
    }
    // getResourceName converts the numeric ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
