/*
 * Wraps an emoji panel whose RelativeLayout root holds tab bars and a CommonViewPager. bind looks
 * up three required descendants in this order: scroll tab bar, tab bar, pager. It throws
 * NullPointerException naming the first one missing, then keeps the scroll tab bar and the pager
 * together with the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.CommonViewPager;

public final class EmojiPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout scrollTabBar;

    @NonNull
    public final CommonViewPager emojiPager;

    public EmojiPanelBinding(@NonNull RelativeLayout rootLayout,
                             @NonNull LinearLayout scrollTabBar,
                             @NonNull CommonViewPager emojiPager) {
        this.rootLayout = rootLayout;
        this.scrollTabBar = scrollTabBar;
        this.emojiPager = emojiPager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EmojiPanelBinding bind(@NonNull View view) {
        // The search covers all views below the root, so a view with this ID anywhere under it
        // matches. The root's own ID is never matched.
        int scrollTabBarId = R.id.rc_emotion_scroll_tab;
        LinearLayout scrollTabBar = ViewBindings.findChildViewById(view, scrollTabBarId);
        if (scrollTabBar == null) {
            String missingId = view.getResources().getResourceName(scrollTabBarId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // A layout without this tab bar fails bind just as if one of the other two views were
        // missing.
        int tabBarId = R.id.rc_emotion_tab_bar;
        LinearLayout tabBar = ViewBindings.findChildViewById(view, tabBarId);
        if (tabBar == null) {
            String missingId = view.getResources().getResourceName(tabBarId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        int emojiPagerId = R.id.vp_emoji;
        CommonViewPager emojiPager = ViewBindings.findChildViewById(view, emojiPagerId);
        if (emojiPager == null) {
            String missingId = view.getResources().getResourceName(emojiPagerId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root cast comes last, so a root that is not a RelativeLayout throws
        // ClassCastException only after all three children were found.
        return new EmojiPanelBinding((RelativeLayout) view, scrollTabBar, emojiPager);
    }
}
