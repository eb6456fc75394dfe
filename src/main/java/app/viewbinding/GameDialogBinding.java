/*
 * Binds a dialog rooted in a ConstraintLayout with two text buttons, a close icon and two included
 * sub-layouts, each wrapped in its own IconNameScoreBinding. bind checks eight IDs in a fixed
 * order and exits at the first absent one, throwing a NullPointerException with its resource name.
 * For each include it first finds the container view by ID, then hands it straight to
 * IconNameScoreBinding.bind. That nested bind therefore runs before the remaining IDs are checked.
 * Three of the required views are not stored in any field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * This is the nested binding built from the child with ID in_game_left. inGameRight is built the
   * same way from in_game_right.
   */
  @NonNull
  public final IconNameScoreBinding inGameLeft;

  @NonNull
  public final IconNameScoreBinding inGameRight;

  @NonNull
  public final ImageView ivClose;

  public GameDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull IconNameScoreBinding inGameLeft,
      @NonNull IconNameScoreBinding inGameRight, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.inGameLeft = inGameLeft;
    this.inGameRight = inGameRight;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // imArrow, lineHorizontal and name are checked only for presence. A layout missing any of
      // them fails bind, although no field holds them.
      id = R.id.im_arrow;
      ImageView imArrow = ViewBindings.findChildViewById(rootView, id);
      if (imArrow == null) {
        break missingId;
      }

      id = R.id.in_game_left;
      View inGameLeft = ViewBindings.findChildViewById(rootView, id);
      if (inGameLeft == null) {
        break missingId;
      }
      // The left include is bound immediately after it is found, before in_game_right is searched.
      // Its nested bind has already run even if a later ID is missing and this method then throws.
      IconNameScoreBinding binding_inGameLeft = IconNameScoreBinding.bind(inGameLeft);

      id = R.id.in_game_right;
      View inGameRight = ViewBindings.findChildViewById(rootView, id);
      if (inGameRight == null) {
        break missingId;
      }
      IconNameScoreBinding binding_inGameRight = IconNameScoreBinding.bind(inGameRight);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      Space lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type throws ClassCastException only
      // after all eight children were found.
      return new GameDialogBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          binding_inGameLeft, binding_inGameRight, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
