/*
 * Binds the home screen layout: a ConstraintLayout root with a top bar container, three image
 * views, a tab strip, a search text view and a ViewPager2. bind finds eight children in a fixed
 * order, stores seven of them, and returns the binding only when all eight exist. Each failed
 * lookup stops the chain and raises an exception naming that child's ID, so the first missing view
 * in lookup order is the one reported.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

/**
 * Binding whose root and cl_top_parent are both ConstraintLayouts. The root is kept in rootView
 * and the inner one in clTopParent.
 */
public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clTopParent;
    @NonNull
    public final ImageView ivHomeDownload;
    @NonNull
    public final ImageView ivHomeScan;
    @NonNull
    public final ImageView ivIsland;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Arguments are assigned by position, so callers must pass the three ImageViews in the order
     * download, scan, island. Swapping two of them compiles but swaps the fields.
     */
    public HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTopParent, @NonNull ImageView ivHomeDownload, @NonNull ImageView ivHomeScan, @NonNull ImageView ivIsland, @NonNull TabLayout tabLayout, @NonNull TextView tvSearch, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clTopParent = clTopParent;
        this.ivHomeDownload = ivHomeDownload;
        this.ivHomeScan = ivHomeScan;
        this.ivIsland = ivIsland;
        this.tabLayout = tabLayout;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        // Each step sets id before searching, so the exception at the end reports the lookup that
        // failed. For example, a layout lacking tabLayout gives a message naming tabLayout even
        // though five earlier lookups succeeded.
        int id = R.id.cl_top_parent;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_top_parent);
        if (constraintLayout != null) {
            id = R.id.ivHomeDownload;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivHomeDownload);
            if (imageView != null) {
                // The scan icon is found under the ID iv_home_scan and stored in the ivHomeScan
                // field.
                id = R.id.iv_home_scan;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_home_scan);
                if (imageView2 != null) {
                    id = R.id.ivIsland;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIsland);
                    if (imageView3 != null) {
                        // placeHolderView is required for bind to succeed but is not passed on, so
                        // the binding exposes no field for it.
                        id = R.id.placeHolderView;
                        StatusBarPlaceHolderView statusBarPlaceHolderView = (StatusBarPlaceHolderView) ViewBindings.findChildViewById(view, R.id.placeHolderView);
                        if (statusBarPlaceHolderView != null) {
                            id = R.id.tabLayout;
                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                            if (tabLayout != null) {
                                id = R.id.tvSearch;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvSearch);
                                if (textView != null) {
                                    id = R.id.viewPager;
                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                                    if (viewPager2 != null) {
                                        // Because the root is cast only here, a root that is not a
                                        // ConstraintLayout is detected only after all eight
                                        // children are found.
                                        return new HomeFragmentBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, imageView3, tabLayout, textView, viewPager2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
