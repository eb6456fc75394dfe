/*
 * Wraps an inflated permission progress layout, exposing its background, close and game icon
 * images, a Lottie animation view and two texts. bind checks eight children in order, keeping six
 * and requiring ivArrow and ivGameBg only to exist. The root is cast to ConstraintLayout partway
 * through, after six lookups.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.box.R;

public final class PermissionProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvOpenPermission;

  @NonNull
  public final TextView tvProgress;

  public PermissionProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivGameIcon,
      @NonNull LottieAnimationView lottie, @NonNull TextView tvOpenPermission,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivGameIcon = ivGameIcon;
    this.lottie = lottie;
    this.tvOpenPermission = tvOpenPermission;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // ivArrow is the first check, so a layout without it fails before anything else is searched.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGameBg;
      ImageView ivGameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGameBg == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.lottie;
      // The assignment casts the result to LottieAnimationView, so a plain ImageView under this id
      // throws ClassCastException.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The cast comes after six lookups. A non-ConstraintLayout root with ivArrow missing reports
      // the missing id, while one with the first six present throws ClassCastException here
      // instead.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.tvOpenPermission;
      TextView tvOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPermission == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new PermissionProgressBinding(root, ivBg, ivClose, ivGameIcon,
          lottie, tvOpenPermission, tvProgress);
    }
    // Reached when a break fires, with id holding the failing lookup; for example, it is
    // R.id.tvProgress if only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
