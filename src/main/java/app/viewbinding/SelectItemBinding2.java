/*
 * Binds a selectable item made of a shaped image and two text views. bind looks up siv, tv_select
 * and tv_title in order and passes them, with the ConstraintLayout root, to the constructor, or
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.meta.box.R;

public final class SelectItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView titleText;

  public SelectItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView image,
      @NonNull TextView selectText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.selectText = selectText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemBinding2 bind(@NonNull View rootView) {
    // Tracks the id being tried; after a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.siv;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new SelectItemBinding2((ConstraintLayout) rootView, image, selectText, titleText);
    }
    // For example, with siv and tv_select present but tv_title missing, id is R.id.tv_title and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
