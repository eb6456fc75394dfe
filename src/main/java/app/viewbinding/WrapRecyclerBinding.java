/*
 * Binds a view whose root is a LinearLayout, not a ConstraintLayout, to its WrapRecyclerView child
 * with id recycler_view; bind is the only way in, so the caller inflates the layout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.WrapRecyclerView;

public final class WrapRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WrapRecyclerView recyclerView;

  public WrapRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull WrapRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      WrapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to LinearLayout after the lookup means a root of any other type that contains
      // recycler_view fails here with ClassCastException.
      return new WrapRecyclerBinding((LinearLayout) rootView, recyclerView);
    }
    // Reached only when recycler_view is absent, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
