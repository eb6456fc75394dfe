/*
 * Binds an already-inflated game card layout with background, game and gif images and two text
 * views. bind checks six ids in order through one labeled block and throws a NullPointerException
 * naming the resource of the first absent id. ivClose is required by that check but not stored, so
 * the holder exposes five views plus the ConstraintLayout root.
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

public final class GameGifBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvGameName;

  public GameGifBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivGame, @NonNull ImageView ivGif, @NonNull TextView tvDes,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivGame = ivGame;
    this.ivGif = ivGif;
    this.tvDes = tvDes;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameGifBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. The code after the
    // block turns that id into a resource name of the form package:id/name for the message.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // ivClose is only a presence check; the binding has no field for it.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException at the cast.
      return new GameGifBinding((ConstraintLayout) rootView, ivBg, ivGame, ivGif, tvDes,
          tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
