/*
 * Holds a background image and a description text inside a ConstraintLayout root. bind looks both
 * up by ID, and either builds the binding or throws a NullPointerException naming the first one
 * missing.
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

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView descriptionText;

  public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to its ID, so the exception below names that
    // view.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed. A wrong root type with
      // both children present fails here with ClassCastException.
      return new ImageTextBinding((ConstraintLayout) rootView, ivBg, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
