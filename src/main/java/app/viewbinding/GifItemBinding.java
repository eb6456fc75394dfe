/*
 * Binds an item layout with an ImageView under img_gif and a TextView under the id tv beneath a
 * ConstraintLayout root. bind looks up both ids in order and returns a binding, or throws a
 * NullPointerException naming the first id that did not resolve.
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
public final class GifItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgGif;

  @NonNull
  public final TextView tv;

  public GifItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGif,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.imgGif = imgGif;
    this.tv = tv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GifItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break reports the id of the view that was absent,
    // checked img_gif then tv.
    missingId: {
      id = R.id.img_gif;
      ImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new GifItemBinding((ConstraintLayout) rootView, imgGif, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
