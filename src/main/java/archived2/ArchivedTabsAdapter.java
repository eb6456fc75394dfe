/*
 * Supplies ViewPager2 with one ArchivedMainFragment per archived tab, passing each fragment its
 * tab's module id under the "mid" argument.
 */
package archived2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meta.box.data.model.archived.ArchivedTabs;

import java.util.ArrayList;

public final class ArchivedTabsAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, so the page count and the module ids follow whatever this list contains
     * when the pager asks.
     */
    public final ArrayList<ArchivedTabs.Tabs> tabs;

    public ArchivedTabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList<ArchivedTabs.Tabs> tabs) {
        super(fragmentManager, lifecycle);
        this.tabs = tabs;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int i) {
        ArchivedMainFragment archivedMainFragment = new ArchivedMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mid", this.tabs.get(i).getModuleId());
        archivedMainFragment.setArguments(bundle);
        return archivedMainFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.tabs.size();
    }
}
