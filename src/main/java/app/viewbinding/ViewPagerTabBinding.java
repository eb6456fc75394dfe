/*
 * Binds the fragment_editors_choice_tab layout. Its RelativeLayout root contains a search icon, a
 * MinWidthTabLayout, a divider view, a ViewPager2 and a ViewStub. inflate builds the tree and
 * passes the root to bind. bind checks eight child ids in order and throws a NullPointerException
 * naming the first one that is absent. Only five of those children are kept as final fields, all
 * set once by the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meta.box.R;
import com.meta.box.ui.view.MinWidthTabLayout;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ViewPagerTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivGameSearch;

  @NonNull
  public final MinWidthTabLayout tabLayout;

  /**
   * Typed as a plain View, so any widget with id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A ViewStub replaces itself in its parent once it is inflated, so after that this reference no
   * longer points into the visible tree.
   */
  @NonNull
  public final ViewStub vsMelderexLimit;

  public ViewPagerTabBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivGameSearch, @NonNull MinWidthTabLayout tabLayout,
      @NonNull View viewLine, @NonNull ViewPager2 viewPager, @NonNull ViewStub vsMelderexLimit) {
    this.rootView = rootView;
    this.ivGameSearch = ivGameSearch;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
    this.vsMelderexLimit = vsMelderexLimit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerTabBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    missingId: {
      // cl_parent_content, cl_parent_top and place_holder_view are required as well: bind throws
      // if any of them is missing, even though they are not passed to the constructor.
      id = R.id.cl_parent_content;
      ConstraintLayout clParentContent = ViewBindings.findChildViewById(rootView, id);
      if (clParentContent == null) {
        break missingId;
      }

      id = R.id.cl_parent_top;
      ConstraintLayout clParentTop = ViewBindings.findChildViewById(rootView, id);
      if (clParentTop == null) {
        break missingId;
      }

      id = R.id.iv_game_search;
      AppCompatImageView ivGameSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivGameSearch == null) {
        break missingId;
      }

      id = R.id.place_holder_view;
      StatusBarPlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MinWidthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Because an inflated ViewStub removes itself from the tree, calling bind again on this root
      // after vsMelderexLimit has been inflated would stop here and name this id.
      id = R.id.vsMelderexLimit;
      ViewStub vsMelderexLimit = ViewBindings.findChildViewById(rootView, id);
      if (vsMelderexLimit == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all eight lookups pass; a root of another type
      // throws a ClassCastException.
      return new ViewPagerTabBinding((RelativeLayout) rootView, ivGameSearch, tabLayout, viewLine,
          viewPager, vsMelderexLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPagerTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is fragment_editors_choice_tab, not a name matching this class. A non-null parent
    // only shapes layout params here, and attachToParent set to true requires that parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_editors_choice_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
