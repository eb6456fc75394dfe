/*
 * Binds a FrameLayout card showing a video's cover, name, time and info text. bind looks up seven
 * children and throws with the resource name of the first one missing. Four of them are kept as
 * fields. The close icon, the info container and the share text are checked but not stored. The
 * inflate overloads build the layout and then call bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class VideoInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The cover is a ShapeableImageView, so the layout must declare that type here; a plain
   * ImageView would fail the cast inside bind.
   */
  @NonNull
  public final ShapeableImageView ivVideoCover;

  @NonNull
  public final TextView tvVideoInfo;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoTime;

  public VideoInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivVideoCover, @NonNull TextView tvVideoInfo,
      @NonNull TextView tvVideoName, @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.tvVideoInfo = tvVideoInfo;
    this.tvVideoName = tvVideoName;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInfoBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id for the error message.
    int id;
    // Lookups run in the order below, so if both iv_close and tv_video_name are absent, the
    // message names iv_close.
    missingId: {
      // The close icon is required but dropped after the check, so code that needs it must find it
      // again from getRoot.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ShapeableImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      // The info container and the share text are also presence checks only; removing either from
      // the layout makes bind throw.
      id = R.id.ll_parent_info;
      LinearLayout llParentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llParentInfo == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_video_info;
      TextView tvVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoInfo == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // All four stored views are non-null here because every null lookup broke out above. The
      // root cast throws if the root is not a FrameLayout.
      return new VideoInfoBinding((FrameLayout) rootView, ivVideoCover, tvVideoInfo, tvVideoName,
          tvVideoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while the flag stays false, and the view is added by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
