/*
 * Binds a view with a ConstraintLayout root to one ImageView child with id tabIv; bind either
 * returns the binding or throws a NullPointerException naming tabIv.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class TabIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView tabIv;

  public TabIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tabIv) {
    this.rootView = rootView;
    this.tabIv = tabIv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIconBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tabIv;
      ImageView tabIv = ViewBindings.findChildViewById(rootView, id);
      if (tabIv == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a ConstraintLayout but does
      // contain tabIv throws ClassCastException here.
      return new TabIconBinding((ConstraintLayout) rootView, tabIv);
    }
    // Reached only when tabIv is absent, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
