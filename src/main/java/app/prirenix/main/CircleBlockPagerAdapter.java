/*
 * Supplies ViewPager2 with one CircleBlockFragment per circle block tab and hands each fragment
 * its tab through its arguments; the page count follows the size of the blocks list.
 */
package app.prirenix.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.circle.feed.CircleBlockFragment;

import com.meta.box.data.model.CircleBlockTab;

import java.util.ArrayList;
import java.util.List;

public final class CircleBlockPagerAdapter extends FragmentStateAdapter {

    public List<CircleBlockTab> blocks;

    public CircleBlockPagerAdapter(ArrayList<CircleBlockTab> blocks, FragmentManager supportFragmentManager, Lifecycle lifecycle) {
        super(supportFragmentManager, lifecycle);
        // Keeps the caller's list itself rather than a copy, so later changes to that list change
        // the count and the tabs the adapter reports.
        this.blocks = blocks;
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new CircleBlockFragment();
        Bundle bundle = new Bundle();
        // Stored as a Parcelable under the key blockInfo, so the tab travels with the fragment's
        // arguments when the fragment is recreated from saved state.
        bundle.putParcelable("blockInfo", blocks.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }
}
