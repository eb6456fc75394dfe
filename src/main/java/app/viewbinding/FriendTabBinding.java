/*
 * Holds references to a friends tab screen whose root is a LinearLayout: an add-friend icon, a
 * TabLayout, a point text and a ViewPager2. Only bind is provided, so the caller inflates the
 * layout and passes in its root. bind requires five children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The status bar placeholder is among
 * the required children but is not stored.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

public final class FriendTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addFriendIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView pointText;

  @NonNull
  public final ViewPager2 viewPager;

  public FriendTabBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView addFriendIcon,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView pointText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addFriendIcon = addFriendIcon;
    this.tabLayout = tabLayout;
    this.pointText = pointText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id naming the child that was not found.
    missingId: {
      id = R.id.ivAddFriend;
      AppCompatImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.placeHolderView;
      // The placeholder is required for bind to succeed, but it is not passed to the constructor
      // and no field holds it.
      StatusBarPlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The lookup result is cast to the type of each local. For example, a plain View carrying
      // the tabLayout ID throws ClassCastException here rather than the missing-view error.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_point;
      AppCompatTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only after all five lookups succeed. A root that is not a LinearLayout
      // therefore fails here with ClassCastException.
      return new FriendTabBinding((LinearLayout) rootView, ivAddFriend, tabLayout, tvPoint,
          viewPager);
    }
    // Resolves the failing numeric ID to its resource name, so the exception message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
