/*
 * Keeps the parental game manager tabs in step with its ViewPager2. While a page is dragged, the
 * text of the current tab and of the tab to its right are scaled in opposite directions. When a
 * page is selected, its index is pushed into the fragment's view model's selectedPage. A show
 * event is then tracked for that tab.
 */
package app.parental;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import app.viewbinding.GameManagerBinding;

import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;
import com.meta.box.ui.parental.GameManagerFragment;

public final class GameManagerPageListener extends ViewPager2.OnPageChangeCallback {
    public final GameManagerFragment fragment;

    public GameManagerPageListener(GameManagerFragment gameManagerFragment) {
        this.fragment = gameManagerFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // An offset of 0, with the page exactly aligned, changes no scale, so whatever the last
        // frame set stays in place.
        if (positionOffset <= 0.0f) {
            return;
        }
        // The current tab shrinks from 1.125 towards 1.0 while the next one grows from 1.0 towards 1.125.
        float nextScale = (0.125f * positionOffset) + 1.0f;
        // For an offset of 0.4 the current text drops to 1.075 and the next rises to 1.05. The two
        // scales always sum to 2.125.
        float currentScale = 1.125f - (0.125f * positionOffset);
        int nextPosition = position + 1;
        GameManagerBinding binding = this.fragment.getBinding();
        TabLayout.Tab currentTab = binding.tabLayout.getTabAt(position);
        if (currentTab != null) {
            View currentView = currentTab.getCustomView();
            if (currentView != null) {
                TextView currentText = (TextView) currentView.findViewById(R.id.tabTextView);
                if (currentText != null) {
                    currentText.setScaleX(currentScale);
                    currentText.setScaleY(currentScale);
                }
            }
        }
        TabLayout.Tab nextTab = binding.tabLayout.getTabAt(nextPosition);
        // On the last page there is no tab at position + 1, so only the current tab is scaled. A
        // missing custom view or text view is likewise skipped without error.
        if (nextTab == null) {
            return;
        }
        View nextView = nextTab.getCustomView();
        if (nextView == null) {
            return;
        }
        TextView textView = (TextView) nextView.findViewById(R.id.tabTextView);
        if (textView == null) {
            return;
        }
        textView.setScaleX(nextScale);
        textView.setScaleY(nextScale);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        MutableLiveData<Integer> selectedPage = this.fragment.getViewModel().getSelectedPage();
        Integer current = selectedPage.getValue();
        // Written only on change, since setValue notifies observers even when the value is equal.
        if (current == null || current.intValue() != position) {
            selectedPage.setValue(Integer.valueOf(position));
        }
        // Positions 0 and 1 have their own events; any other position reports the third-tab event.
        if (position == 0) {
            EventTracker.trackEvent(EventCatalog.PARENTAL_TAB_FIRST_SHOW);
        } else if (position == 1) {
            EventTracker.trackEvent(EventCatalog.PARENTAL_TAB_SECOND_SHOW);
        } else {
            EventTracker.trackEvent(EventCatalog.PARENTAL_TAB_THIRD_SHOW);
        }
    }
}
