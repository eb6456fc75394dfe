/*
 * Binds the views of the home tab screen, whose layout root is a RelativeLayout holding a top bar
 * with search text, scan and download icons, a TabLayout and a ViewPager2. inflate creates the
 * fragment_home_config_tab layout and hands its root to bind. bind checks ten ids in order and
 * throws a NullPointerException naming the first one missing. Seven of the found views are kept in
 * fields next to the root; the other three only have to be present for binding to succeed.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class HomeTabBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clParentTop;

    /**
     * Filled from the id ivHomeDownload; the field name differs from the id.
     */
    @NonNull
    public final ImageView downloadIcon;

    @NonNull
    public final ImageView ivHomeScan;

    @NonNull
    public final RelativeLayout rlParentDownload;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final ViewPager2 viewPager;

    public HomeTabBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clParentTop,
            @NonNull ImageView downloadIcon, @NonNull ImageView ivHomeScan, @NonNull RelativeLayout rlParentDownload,
            @NonNull TabLayout tabLayout, @NonNull TextView tvSearch, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clParentTop = clParentTop;
        this.downloadIcon = downloadIcon;
        this.ivHomeScan = ivHomeScan;
        this.rlParentDownload = rlParentDownload;
        this.tabLayout = tabLayout;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a RelativeLayout for the cast at the end, and every id checked below must
     * exist beneath it.
     */
    @NonNull
    public static HomeTabBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the missing view.
        // For example, if tab_layout is missing, the first seven lookups have passed, id is
        // R.id.tab_layout at the break, and tvSearch and view_pager are never searched.
        missingId: {
            id = R.id.cl_parent_content;
            // findChildViewById is generic, so each assignment casts the found view; a view of
            // another class under an id throws ClassCastException rather than reaching the
            // missing-id message.
            ConstraintLayout clParentContent = ViewBindings.findChildViewById(rootView, id);
            if (clParentContent == null) {
                break missingId;
            }

            id = R.id.cl_parent_top;
            ConstraintLayout clParentTop = ViewBindings.findChildViewById(rootView, id);
            if (clParentTop == null) {
                break missingId;
            }

            id = R.id.ivHomeDownload;
            ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (downloadIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_scan;
            ImageView ivHomeScan = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeScan == null) {
                break missingId;
            }

            id = R.id.place_holder_view;
            StatusBarPlaceHolderView placeHolderView = ViewBindings.findChildViewById(rootView, id);
            if (placeHolderView == null) {
                break missingId;
            }

            id = R.id.rl_parent_download;
            RelativeLayout rlParentDownload = ViewBindings.findChildViewById(rootView, id);
            if (rlParentDownload == null) {
                break missingId;
            }

            id = R.id.rl_parent_search;
            // The view under rl_parent_search must be a ConstraintLayout for this assignment,
            // unlike rl_parent_download, which must be a RelativeLayout.
            ConstraintLayout rlParentSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlParentSearch == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new HomeTabBinding((RelativeLayout) rootView, clParentTop, downloadIcon, ivHomeScan, rlParentDownload,
                    tabLayout, tvSearch, viewPager);
        }
        // getResourceName expands the id into its full resource name so the crash message names
        // the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, because attaching there would return parent instead of
    // the new root and bind would search the wrong view. A non-null parent still gives root its
    // layout parameters, and addView attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_home_config_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
