/*
 * Holds typed references to the titled_tab_pager layout: a title bar, a tab layout and a
 * ViewPager2 under a ConstraintLayout root. inflate builds that layout and passes the root to
 * bind, which looks up four IDs in order and throws on the first absent one. Otherwise bind builds
 * the binding, and getRoot then returns the root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meta.box.R;
import com.meta.box.ui.view.MinWidthTabLayout;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Field names differ from layout IDs: titleBar comes from tbl, tabLayout from tl and vp
 * from vp.
 */
public final class TitledTabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final MinWidthTabLayout tabLayout;

  @NonNull
  public final ViewPager2 vp;

  /** The same view as vp; some callers name it viewPager. */
  @NonNull
  public final ViewPager2 viewPager;

  public TitledTabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarLayout titleBar,
      @NonNull MinWidthTabLayout tabLayout, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.vp = vp;
    // Copied from this.vp after vp is set, so both fields refer to one ViewPager2; the constructor
    // takes no separate argument for viewPager.
    this.viewPager = this.vp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledTabPagerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its ID.
    int id;
    missingId: {
      id = R.id.sbphv;
      // sbphv must exist though no field keeps it; removing it from the layout makes bind throw.
      StatusBarPlaceHolderView sbphv = ViewBindings.findChildViewById(rootView, id);
      if (sbphv == null) {
        break missingId;
      }

      id = R.id.tbl;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tl;
      MinWidthTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or this cast throws ClassCastException.
      return new TitledTabPagerBinding((ConstraintLayout) rootView, titleBar, tabLayout, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TitledTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, not parent, for bind to use.
    View root = inflater.inflate(R.layout.titled_tab_pager, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
