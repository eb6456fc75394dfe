/*
 * Binds a relative layout root that holds a loading view and a custom recycler view. bind requires
 * both children, checks loading_view before recyclerView, and throws naming whichever is the first
 * absent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.scroll.InOutRecyclerView;

public final class RecyclerLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final InOutRecyclerView recyclerView;

  public RecyclerLoadingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LoadingView loadingView, @NonNull InOutRecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This id is camelCase while loading_view is snake_case; each is used exactly as declared,
      // so renaming either one in the layout stops this R.id reference from compiling.
      id = R.id.recyclerView;
      InOutRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, the cast fails only after both children have been
      // found.
      return new RecyclerLoadingBinding((RelativeLayout) rootView, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
