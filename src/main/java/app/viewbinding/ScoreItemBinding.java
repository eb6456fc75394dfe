/*
 * Wraps an inflated score item whose FrameLayout root holds an icon, a name and a score; bind
 * fetches the three by id and throws with the name of the first missing one.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

public final class ScoreItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreText;

  public ScoreItemBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView iconImage,
      @NonNull TextView nameText, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if icon is found but name is absent, the break leaves
    // name's id for the message; if all three exist the block returns and the throw is never
    // reached.
    missingId: {
      id = R.id.icon;
      // Assigning to ShapeableImageView throws ClassCastException if the icon view is of another
      // class.
      ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new ScoreItemBinding((FrameLayout) rootView, iconImage, nameText, scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
