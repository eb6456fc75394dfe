/*
 * Binds a FrameLayout root that holds a shaped icon and a name TextView. bind finds the two
 * children in that order, stops at the first one that is absent and throws with that id's resource
 * name. Otherwise it casts the root and builds the binding, whose getRoot returns that root.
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

public final class IconNameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView nameText;

  public IconNameBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView icon,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconNameBinding bind(@NonNull View rootView) {
    // After a break, id is the last id tried: with the icon present and the name missing it holds
    // R.id.name, so the message names that view.
    int id;
    missingId: {
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new IconNameBinding((FrameLayout) rootView, icon, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
