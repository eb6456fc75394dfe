/*
 * Binds a search screen. bind finds a fragment container, a close icon and a MetaSearchView under
 * the ConstraintLayout root, in that order, and passes all three to the constructor. The first id
 * not found ends binding with a NullPointerException naming it.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.search.MetaSearchView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MetaSearchView searchView;

  public SearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView closeIcon,
      @NonNull MetaSearchView searchView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.closeIcon = closeIcon;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that, after a break, the message names the missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The view at search_view must be a MetaSearchView, or the assignment from the generic
      // lookup throws ClassCastException.
      MetaSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // All lookups passed; the cast to ConstraintLayout fixes the accepted root type.
      return new SearchFragmentBinding((ConstraintLayout) rootView, fragmentContainer, closeIcon,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
