/*
 * Gives typed access to a RelativeLayout-rooted layout with a loading view, a TabLayout and a
 * ViewPager2. bind checks four ids in order and throws with the resource name of the first one
 * missing. It keeps three of them plus the root. Callers typically pair tabLayout with viewPager
 * and show loading while its pages are prepared.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LoadingView loading;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding(@NonNull RelativeLayout rootView, @NonNull LoadingView loading,
                           @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.loading = loading;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step records id first, so after a break the throw names the view not found; a
        // missing loading view stops the search before the others.
        missingId: {
            id = R.id.loading;
            LoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // rl_parent_content must exist for bind to succeed but is not stored.
            id = R.id.rl_parent_content;
            RelativeLayout rlParentContent = ViewBindings.findChildViewById(rootView, id);
            if (rlParentContent == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The id is viewpage, while the field it fills is named viewPager.
            id = R.id.viewpage;
            ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root.
            return new TabPagerBinding((RelativeLayout) rootView, loading, tabLayout, viewPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
