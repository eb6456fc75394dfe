/*
 * Inflates or binds the tab_view_pager layout into a holder for a close button, a TabLayout and a
 * ViewPager2 under a ConstraintLayout root. Each inflate overload ends in bind, which checks
 * ib_close, tl and vp in that order and throws a NullPointerException naming the first absent id.
 * Every view bind finds is stored, so the holder's fields match the lookups one for one.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class TabViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vp;

  public TabViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibClose,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_close;
      // ViewBindings.findChildViewById is generic, so the declared type here decides the cast; an
      // ib_close view that is not an ImageButton fails with ClassCastException.
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // The field names differ from the ids: tl is stored as tabLayout, and vp as vp.
      id = R.id.tl;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new TabViewPagerBinding((ConstraintLayout) rootView, ibClose, tabLayout, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while the
    // returned view stays the root; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
