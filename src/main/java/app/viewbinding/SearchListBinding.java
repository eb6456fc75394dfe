/*
 * Binds the search_list layout: a back button, a loading view, a list, a search view and a divider
 * under a ConstraintLayout root. inflate produces the root and hands it to bind, which requires
 * all five children and stops at the first absent one.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.search.MetaSearchView;
import com.meta.box.ui.view.LoadingView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibBack;

  /**
   * Filled from the lv ID; the constructor receives it as loadingView.
   */
  @NonNull
  public final LoadingView lv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MetaSearchView searchView;

  @NonNull
  public final View viewTitleDivider;

  /** The same view as recyclerView; some callers name it rvList. */
  @NonNull
  public final RecyclerView rvList;

  /** The same view as searchView; some callers name it etSearch. */
  @NonNull
  public final MetaSearchView etSearch;

  /**
   * Every field, aliases included, is set from these six arguments; nothing is checked here, so
   * presence is enforced only by bind.
   */
  public SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ibBack,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull MetaSearchView searchView, @NonNull View viewTitleDivider) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.lv = loadingView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.viewTitleDivider = viewTitleDivider;
    this.rvList = this.recyclerView;
    this.etSearch = this.searchView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order; if ib_back is missing, the later lookups are not
      // attempted and the error names ib_back.
      id = R.id.ib_back;
      ImageView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.lv;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      MetaSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view_title_divider;
      View viewTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleDivider == null) {
        break missingId;
      }

      return new SearchListBinding((ConstraintLayout) rootView, ibBack, loadingView, recyclerView,
          searchView, viewTitleDivider);
    }
    // id still holds the last ID tried, which is the missing one, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root that bind expects; attaching, when
    // requested, is done separately before binding.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
