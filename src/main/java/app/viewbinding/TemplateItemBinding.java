/*
 * Binds a template item with a ConstraintLayout root, a ShapeableImageView and a TextView. bind
 * checks ivTemplate and then tvTemplate, so when both are absent the error names ivTemplate.
 * getRoot returns the root for use as the item's view.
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

public final class TemplateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView templateImage;

  @NonNull
  public final TextView templateText;

  /**
   * Assigns the references directly; only bind confirms that the views come from a layout with
   * these ids.
   */
  public TemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView templateImage, @NonNull TextView templateText) {
    this.rootView = rootView;
    this.templateImage = templateImage;
    this.templateText = templateText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTemplate;
      // The lookup casts at assignment, so a plain ImageView at ivTemplate would throw
      // ClassCastException instead of the missing-id error.
      ShapeableImageView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      id = R.id.tvTemplate;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      return new TemplateItemBinding((ConstraintLayout) rootView, templateImage, templateText);
    }
    // Reached only through a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
