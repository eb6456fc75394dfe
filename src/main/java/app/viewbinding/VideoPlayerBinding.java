/*
 * Binds a LinearLayout holding a video player, its control view, a cover image, an icon and a card
 * container. bind finds all five children in order and keeps every one as a field, throwing with
 * the resource name of the first one missing. This class offers only bind, so callers must supply
 * an already inflated root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.MetaStyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.meta.box.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * control and player are separate views, so linking the control view to the player is left to
   * the code that uses this binding.
   */
  @NonNull
  public final MetaStyledPlayerControlView control;

  /**
   * cover and icon share the ImageView type, so swapping them in the constructor call would still
   * compile.
   */
  @NonNull
  public final ImageView cover;

  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final StyledPlayerView player;

  public VideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull MetaStyledPlayerControlView control, @NonNull ImageView cover,
      @NonNull CardView cvVideo, @NonNull ImageView icon, @NonNull StyledPlayerView player) {
    this.rootView = rootView;
    this.control = control;
    this.cover = cover;
    this.cvVideo = cvVideo;
    this.icon = icon;
    this.player = player;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // The first required child that is missing breaks out with its id for the error message.
    int id;
    // A break leaves id on the failing lookup; with control absent, the error names control even
    // if later views are also missing.
    missingId: {
      id = R.id.control;
      MetaStyledPlayerControlView control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cv_video;
      CardView cvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.player;
      StyledPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root of the wrong type surfaces
      // as ClassCastException instead of the missing-view message.
      return new VideoPlayerBinding((LinearLayout) rootView, control, cover, cvVideo, icon, player);
    }
    // The id is turned into its resource name so the exception message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
