/*
 * Forwards the banner's selected page index to the owning fragment through setBannerPosition;
 * scroll and scroll-state events are ignored.
 */
package app.choice;

import com.youth.banner.listener.OnPageChangeListener;

public final class BannerPageListener implements OnPageChangeListener {
    public final SubscribeTabFragment owner;
    public BannerPageListener(SubscribeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Runs on every page change, so the fragment always holds the latest selected index.
        this.owner.setBannerPosition(position);
    }
}
