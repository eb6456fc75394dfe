/*
 * Binds a list section whose root is a RelativeLayout. The binding stores that root twice, as
 * rootView and as layout, together with one RecyclerView. bind requires three children by ID and
 * throws a NullPointerException naming the first one missing. The more and title texts are checked
 * but not kept.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class SubscribeListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RecyclerView rvGarvoBex;

  public SubscribeListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull RecyclerView rvGarvoBex) {
    this.rootView = rootView;
    this.layout = layout;
    this.rvGarvoBex = rvGarvoBex;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break reports exactly the first absent view.
    missingId: {
      id = R.id.btMore;
      TextView btMore = ViewBindings.findChildViewById(rootView, id);
      if (btMore == null) {
        break missingId;
      }

      id = R.id.btRecyclerView;
      RecyclerView btRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (btRecyclerView == null) {
        break missingId;
      }

      id = R.id.btTitle;
      TextView btTitle = ViewBindings.findChildViewById(rootView, id);
      if (btTitle == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a wrong root type yields
      // ClassCastException, not the missing-view message.
      RelativeLayout layout = (RelativeLayout) rootView;

      // The same RelativeLayout fills both rootView and layout. The btRecyclerView lookup is what
      // ends up in rvGarvoBex.
      return new SubscribeListBinding(layout, layout, btRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
