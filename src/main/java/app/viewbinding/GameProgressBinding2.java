/*
 * Binds a layout whose ConstraintLayout root shows a game background, a game icon and progress
 * text. bind checks five child ids in order: ivClose, ivGameBg, ivGameIcon, ivGuide and
 * tvProgress. It throws naming the first one missing. Callers inflate the layout themselves and
 * pass its root to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class GameProgressBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameBg;

  @NonNull
  public final ImageView gameIconImage;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView progressText;

  public GameProgressBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView gameBgImage,
      @NonNull ImageView gameIconImage, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.ivGameBg = gameBgImage;
    this.gameIconImage = gameIconImage;
    this.contentLayout = contentLayout;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameProgressBinding2 bind(@NonNull View rootView) {
    int id;
    // bind fails if ivClose or ivGuide is absent, even though neither is passed to the
    // constructor.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGameBg;
      ImageView gameBgImage = ViewBindings.findChildViewById(rootView, id);
      if (gameBgImage == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView gameIconImage = ViewBindings.findChildViewById(rootView, id);
      if (gameIconImage == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // This cast runs before tvProgress is looked up. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException even if tvProgress is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new GameProgressBinding2((ConstraintLayout) rootView, gameBgImage, gameIconImage,
          contentLayout, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
