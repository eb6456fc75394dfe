/*
 * Wraps a view tree whose root is a RelativeLayout and exposes four of its descendants as final
 * fields. The static bind method looks each one up by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. Both inflate
 * overloads inflate a layout and pass its root to bind, so every instance built here has passed
 * the same checks.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.FullScreeLoveLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class FullLoveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FullScreeLoveLayout fullLove;

  @NonNull
  public final ImageView imgGroupPhoto;

  @NonNull
  public final View viewAlpha;

  @NonNull
  public final View viewBottom;

  public FullLoveBinding(@NonNull RelativeLayout rootView, @NonNull FullScreeLoveLayout fullLove,
      @NonNull ImageView imgGroupPhoto, @NonNull View viewAlpha, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.fullLove = fullLove;
    this.imgGroupPhoto = imgGroupPhoto;
    this.viewAlpha = viewAlpha;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FullLoveBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a check that breaks out of the labelled block
    // leaves the failing id in this variable for the code after the block. For example, if
    // fullLove and img_group_photo are found but view_alpha is not, the exception names
    // view_alpha.
    int id;
    missingId: {
      id = R.id.fullLove;
      FullScreeLoveLayout fullLove = ViewBindings.findChildViewById(rootView, id);
      if (fullLove == null) {
        break missingId;
      }

      id = R.id.img_group_photo;
      ImageView imgGroupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupPhoto == null) {
        break missingId;
      }

      id = R.id.view_alpha;
      View viewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewAlpha == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new FullLoveBinding((RelativeLayout) rootView, fullLove, imgGroupPhoto, viewAlpha,
          viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FullLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullLoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view twice; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_fragment_group_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
