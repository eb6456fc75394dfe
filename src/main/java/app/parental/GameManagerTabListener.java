/*
 * Restyles tab text as tabs gain or lose selection. It calls the fragment's static
 * updateTabTextStyle with true for the newly selected tab and false for the tab that was left.
 */
package app.parental;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.ui.parental.GameManagerFragment;

public final class GameManagerTabListener implements TabLayout.OnTabSelectedListener {
    public final GameManagerFragment fragment;

    public GameManagerTabListener(GameManagerFragment gameManagerFragment) {
        this.fragment = gameManagerFragment;
    }

    /**
     * Reselecting the current tab changes nothing.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        GameManagerFragment.updateTabTextStyle(this.fragment, tab, true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        GameManagerFragment.updateTabTextStyle(this.fragment, tab, false);
    }
}
