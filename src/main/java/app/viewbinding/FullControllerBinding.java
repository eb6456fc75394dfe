/*
 * Binds a video controller layout rooted in a MotionLayout, exposing its play, mute and
 * full-screen buttons, the big paused button, the mute icon, the progress bar, the seek bar, the
 * duration and progress texts, and two mask views. bind looks up fourteen ids in a fixed order.
 * Three of them are container ConstraintLayouts that must exist but are not handed to the
 * constructor. Either all lookups succeed and the binding is built from the root and eleven child
 * views, or the first missing id is reported in a NullPointerException.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.SeekFirstSeekBar;

public final class FullControllerBinding implements ViewBinding {
  /**
   * Root of the controller tree, returned by getRoot; bind casts the view it is given to
   * MotionLayout.
   */
  @NonNull
  public final MotionLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view under R.id.iv_big_paused_button must be that class or
   * a subclass.
   */
  @NonNull
  public final AppCompatImageView bigPausedButton;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final ImageView fullMuteButton;

  @NonNull
  public final ImageView fullPlayButton;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from R.id.sb_full_controller_progress_bar, which must hold a SeekFirstSeekBar.
   */
  @NonNull
  public final SeekFirstSeekBar seekBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView progressText;

  /**
   * The masks are typed as plain View, so any view class is accepted under their ids.
   */
  @NonNull
  public final View bottomMask;

  @NonNull
  public final View topMask;

  public FullControllerBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatImageView bigPausedButton, @NonNull ImageView fullScreenButton,
      @NonNull ImageView fullMuteButton, @NonNull ImageView fullPlayButton,
      @NonNull ImageView muteIcon, @NonNull ProgressBar progressBar,
      @NonNull SeekFirstSeekBar seekBar, @NonNull TextView durationText,
      @NonNull TextView progressText, @NonNull View bottomMask, @NonNull View topMask) {
    this.rootView = rootView;
    this.bigPausedButton = bigPausedButton;
    this.fullScreenButton = fullScreenButton;
    this.fullMuteButton = fullMuteButton;
    this.fullPlayButton = fullPlayButton;
    this.muteIcon = muteIcon;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.durationText = durationText;
    this.progressText = progressText;
    this.bottomMask = bottomMask;
    this.topMask = topMask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FullControllerBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id set to the lookup that returned null, and the code
    // after the block reports it; the lookups run top to bottom, so the earliest missing id in
    // this order is the one named.
    missingId: {
      // The three ConstraintLayout containers cl_bottom_controller, cl_full_controller_view and
      // cl_uncontrollable_elements are required: a layout lacking any of them fails bind.
      id = R.id.cl_bottom_controller;
      ConstraintLayout clBottomController = ViewBindings.findChildViewById(rootView, id);
      if (clBottomController == null) {
        break missingId;
      }

      id = R.id.cl_full_controller_view;
      ConstraintLayout clFullControllerView = ViewBindings.findChildViewById(rootView, id);
      if (clFullControllerView == null) {
        break missingId;
      }

      id = R.id.cl_uncontrollable_elements;
      ConstraintLayout clUncontrollableElements = ViewBindings.findChildViewById(rootView, id);
      if (clUncontrollableElements == null) {
        break missingId;
      }

      id = R.id.iv_big_paused_button;
      AppCompatImageView bigPausedButton = ViewBindings.findChildViewById(rootView, id);
      if (bigPausedButton == null) {
        break missingId;
      }

      id = R.id.iv_full_controller_full_screen;
      ImageView fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.iv_full_controller_mute;
      ImageView fullMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (fullMuteButton == null) {
        break missingId;
      }

      id = R.id.iv_full_controller_play;
      ImageView fullPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (fullPlayButton == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.pb_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sb_full_controller_progress_bar;
      // findChildViewById is generic, so the declared type here sets the cast; a view of another
      // class under this id throws ClassCastException at this assignment, not at a later use.
      SeekFirstSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_full_controller_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_full_controller_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.v_full_controller_bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.v_full_controller_top_mask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor's order of twelve parameters; the
      // cast fails with ClassCastException if the root is not a MotionLayout.
      return new FullControllerBinding((MotionLayout) rootView, bigPausedButton,
          fullScreenButton, fullMuteButton, fullPlayButton, muteIcon, progressBar, seekBar,
          durationText, progressText, bottomMask, topMask);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
