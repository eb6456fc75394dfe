/*
 * Binds a ConstraintLayout root to seven children: a central content area, a circle progress view,
 * an icon, a status image, a shadow layout, an icon mask and a plain View. bind checks every child
 * in turn and throws if one is absent, so any binding it returns has all fields non-null. It does
 * no inflation, so the caller must inflate the layout first and pass its root in.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.google.android.material.imageview.ShapeableImageView;
import com.lihang.ShadowLayout;
import com.meta.box.R;

public final class BallProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout centralContentArea;

  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ImageView status;

  @NonNull
  public final ShadowLayout ball;

  @NonNull
  public final ShapeableImageView iconMask;

  @NonNull
  public final View redPoint;

  public BallProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout centralContentArea, @NonNull CircleProgressView progress,
      @NonNull ShapeableImageView icon, @NonNull ImageView status, @NonNull ShadowLayout ball,
      @NonNull ShapeableImageView iconMask, @NonNull View redPoint) {
    this.rootView = rootView;
    this.centralContentArea = centralContentArea;
    this.progress = progress;
    this.icon = icon;
    this.status = status;
    this.ball = ball;
    this.iconMask = iconMask;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BallProgressBinding bind(@NonNull View rootView) {
    // Lookups run in the order cl_central_content_area, cpv_progress, iv_icon, iv_status, sl_ball,
    // v_icon_mask, v_red_point, and only the first missing one is reported; e.g. with both
    // iv_status and sl_ball absent, the exception names iv_status.
    int id;
    missingId: {
      id = R.id.cl_central_content_area;
      // The found view is cast to the local's declared type on assignment, so a child with this id
      // that is not a ConstraintLayout throws ClassCastException instead of breaking out with the
      // missing-id message.
      ConstraintLayout clCentralContentArea = ViewBindings.findChildViewById(rootView, id);
      if (clCentralContentArea == null) {
        break missingId;
      }

      id = R.id.cpv_progress;
      CircleProgressView cpvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpvProgress == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.sl_ball;
      ShadowLayout slBall = ViewBindings.findChildViewById(rootView, id);
      if (slBall == null) {
        break missingId;
      }

      id = R.id.v_icon_mask;
      ShapeableImageView vIconMask = ViewBindings.findChildViewById(rootView, id);
      if (vIconMask == null) {
        break missingId;
      }

      id = R.id.v_red_point;
      View vRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRedPoint == null) {
        break missingId;
      }

      // rootView is cast only here, after all children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id message.
      return new BallProgressBinding((ConstraintLayout) rootView, clCentralContentArea, cpvProgress,
          ivIcon, ivStatus, slBall, vIconMask, vRedPoint);
    }
    // getResourceName turns the numeric id into a package:id/name string for the message, and it
    // throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
