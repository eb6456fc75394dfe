/*
 * Binds a ConstraintLayout root and the ShareView inside it; the container field is the root
 * itself, so container and rootView refer to one object.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.realname.ShareView;

public final class ShareViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShareView shareView;

  public ShareViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShareView shareView) {
    this.rootView = rootView;
    this.container = container;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as container by a direct cast because findChildViewById searches only
      // the root's children and would not return the root. This cast runs first, so a root that is
      // not a ConstraintLayout throws ClassCastException before any lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // shareView is the only lookup, so any missing-id exception from this block names
      // id/shareView.
      id = R.id.shareView;
      ShareView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      return new ShareViewBinding((ConstraintLayout) rootView, container, shareView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
