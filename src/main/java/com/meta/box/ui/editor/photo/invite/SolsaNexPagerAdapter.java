/*
 * Pager adapter with two fragment pages. Position 0 creates the page opened with "ALL", and
 * position 1 creates the page opened with "FRIEND".
 */
package com.meta.box.ui.editor.photo.invite;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class SolsaNexPagerAdapter extends FragmentStateAdapter {
    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return SolsaNexFragment.Companion.newInstance("ALL");
        } else if (position == 1) {
            return SolsaNexFragment.Companion.newInstance("FRIEND");
        } else {
            // Any position other than 0 or 1 fails fast, and this branch is unreachable only while
            // getItemCount returns 2.
            throw new IllegalStateException("no support type".toString());
        }
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    public SolsaNexPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
