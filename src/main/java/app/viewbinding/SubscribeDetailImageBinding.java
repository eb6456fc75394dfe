/*
 * Holds the single RecyclerView of a ConstraintLayout screen. bind finds it by ID, and either
 * builds the binding or throws a NullPointerException naming the missing ID.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class SubscribeDetailImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public SubscribeDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeDetailImageBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break leaves id set, and the code after the block turns it into the
    // error message.
    missingId: {
      id = R.id.rv_subscribe_detail_image;
      RecyclerView rvSubscribeDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscribeDetailImage == null) {
        break missingId;
      }

      // The root is cast only after the RecyclerView is found. A root of another type fails here
      // with ClassCastException.
      return new SubscribeDetailImageBinding((ConstraintLayout) rootView, rvSubscribeDetailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
