/*
 * Binds a FrameLayout that holds a LoadingView, a SmartRefreshLayout and a RecyclerView, keeping
 * all three as fields. inflate uses the fragment_archived_my_build_all layout and passes the root
 * to bind. bind looks up loading, refresh and rv in that order and throws naming the first absent
 * id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class LoadingRefreshBinding3 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  /**
   * The constructor takes rv before loading and refresh, unlike the field and lookup order, so
   * callers must follow the parameter list rather than the field list.
   */
  public LoadingRefreshBinding3(@NonNull FrameLayout rootView, @NonNull RecyclerView rv,
      @NonNull LoadingView loading, @NonNull SmartRefreshLayout refresh) {
    this.rootView = rootView;
    this.loading = loading;
    this.refresh = refresh;
    this.rv = rv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingRefreshBinding3 bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(view, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(view, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(view, id);
      if (rv == null) {
        break missingId;
      }

      // The arguments are reordered here to match that parameter list, and the root cast comes
      // only after all three lookups.
      return new LoadingRefreshBinding3((FrameLayout) view, rv, loading, refresh);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingRefreshBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingRefreshBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with parent for its layout params but attached separately, so bind
    // always receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_archived_my_build_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
