/*
 * Binds a small frame holding an image, a name label and a score label. bind checks the three ids
 * in order and either returns a binding over the frame root or throws naming the first id not
 * found.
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

public final class IconNameScoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  public IconNameScoreBinding(@NonNull FrameLayout rootFrame, @NonNull ShapeableImageView icon,
      @NonNull TextView name, @NonNull TextView score) {
    this.rootFrame = rootFrame;
    this.icon = icon;
    this.name = name;
    this.score = score;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static IconNameScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ViewGroup has no children to search, so this first lookup returns
      // null and the error names icon.
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other ViewGroup root passes all three lookups
      // and then fails with a ClassCastException.
      return new IconNameScoreBinding((FrameLayout) rootView, icon, name, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
