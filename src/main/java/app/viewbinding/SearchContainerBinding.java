/*
 * Binds a LinearLayout root that hosts a search view and a frame container for a fragment, and
 * keeps both as fields. bind requires both ids, fragment_container first, and throws a
 * NullPointerException naming whichever one is found missing first. inflate builds
 * R.layout.fragment_game_category_search_list and passes it to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.search.MetaSearchView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SearchContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MetaSearchView searchView;

  public SearchContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MetaSearchView searchView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.search_view;
      MetaSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of another class throws ClassCastException after
      // both children are found.
      return new SearchContainerBinding((LinearLayout) rootView, fragmentContainer, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Both fragment_container and search_view must exist in this resource, or bind throws right
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_game_category_search_list, parent, false);
    if (attachToParent) {
      // Attachment waits until after inflation, and a true flag with a null parent throws at
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }
}
