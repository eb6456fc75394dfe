/*
 * Binds a RelativeLayout-rooted view holding a LoadingView, an InOutRecyclerView and a TabLayout.
 * bind looks up loading_view, recyclerView and tab_layout in that order and throws with the
 * resource name of the first one missing. If all three are found, it casts the root and builds the
 * binding, which only stores them.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.scroll.InOutRecyclerView;

public final class LoadingTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final InOutRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  public LoadingTabBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loadingView,
      @NonNull InOutRecyclerView recyclerView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      InOutRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new LoadingTabBinding((RelativeLayout) rootView, loadingView, recyclerView, tabLayout);
    }
    // Example: if loading_view and recyclerView exist but tab_layout does not, id still holds
    // R.id.tab_layout and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
