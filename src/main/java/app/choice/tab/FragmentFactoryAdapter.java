/*
 * Feeds a ViewPager2 from a list of factory functions. Each page position maps to the factory at
 * the same index, and that factory builds the fragment when the pager asks for the page.
 */
package app.choice.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FragmentFactoryAdapter extends FragmentStateAdapter {
    public final List<Function0<Fragment>> factories;

    /**
     * The raw list is stored as given, not copied. Its size is the page count, and every element
     * must be a Function0 or createFragment fails on the cast.
     */
    public FragmentFactoryAdapter(ArrayList factories, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.factories = factories;
    }

    @Override
    public final Fragment createFragment(int position) {
        // The factory runs on every call, so each time the adapter recreates a page it gets a new
        // fragment.
        return factories.get(position).invoke();
    }

    @Override
    public final int getItemCount() {
        return factories.size();
    }
}
