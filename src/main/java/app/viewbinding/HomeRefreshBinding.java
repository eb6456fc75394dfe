/*
 * Wraps the views of the home_refresh layout, whose root is a RelativeLayout, in final fields. The
 * inflate overloads create the layout from its resource and hand it to bind. bind looks up five
 * children by id in order and throws a NullPointerException naming the first one not found.
 * getRoot returns the RelativeLayout captured at bind time.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.ui.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class HomeRefreshBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView homeSpace;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View vTop;

  public HomeRefreshBinding(@NonNull RelativeLayout rootView, @NonNull ImageView homeSpace,
      @NonNull LoadingView lv, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView recyclerView, @NonNull View vTop) {
    this.rootView = rootView;
    this.homeSpace = homeSpace;
    this.lv = lv;
    this.refresh = refresh;
    this.recyclerView = recyclerView;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRefreshBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.img_home_space;
      ImageView homeSpace = ViewBindings.findChildViewById(rootView, id);
      if (homeSpace == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other ViewGroup type.
      return new HomeRefreshBinding((RelativeLayout) rootView, homeSpace, lv, refresh,
          recyclerView, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot as false keeps inflate returning the inflated root itself; a given
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.home_refresh, parent, false);
    // Attaching here rather than inside inflate keeps root as the layout's own view for bind;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding's fields point into this freshly inflated tree.
    return bind(root);
  }
}
