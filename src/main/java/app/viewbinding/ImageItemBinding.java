/*
 * Binds a view with a ConstraintLayout root to its single AsyncImageViewNew child with id iv; the
 * caller inflates the layout, since only bind is offered.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ly123.tes.mgs.im.view.AsyncImageViewNew;
import com.meta.box.R;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AsyncImageViewNew iv;

  public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AsyncImageViewNew iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv;
      // If a view with id iv exists but is not an AsyncImageViewNew, the generic lookup throws
      // ClassCastException on this assignment instead of returning null.
      AsyncImageViewNew iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new ImageItemBinding((ConstraintLayout) rootView, iv);
    }
    // Reached only when iv is absent, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
