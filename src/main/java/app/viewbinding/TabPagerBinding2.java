/*
 * Holds a TabLayout, a like text view and a ViewPager2 found under a ConstraintLayout root. bind
 * requires all three children and keeps all three. Callers inflate the layout themselves and pass
 * its root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding2(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout, @NonNull TextView tvLike, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tvLike = tvLike;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabPagerBinding2 bind(@NonNull View view) {
        // Missing children are reported in lookup order: tab_layout first, then tv_like, then
        // view_pager, with i holding whichever failed. A root that is not a ConstraintLayout
        // passes the lookups and then throws ClassCastException at the cast.
        int i = R.id.tab_layout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, i);
        if (tabLayout != null) {
            i = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(view, i);
            if (tvLike != null) {
                i = R.id.view_pager;
                ViewPager2 viewPager = ViewBindings.findChildViewById(view, i);
                if (viewPager != null) {
                    return new TabPagerBinding2((ConstraintLayout) view, tabLayout, tvLike, viewPager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
