/*
 * Keeps an EmoticonPanel's tabs in step with its ViewPager by reacting only to page selection;
 * scroll events are ignored.
 */
package app.emoticon;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final EmoticonPanel owner;
    public final Context context;

    public PageChangeListener(EmoticonPanel owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        EmoticonPanel owner = this.owner;
        // getCurrentPosition is read before setCurrentPosition overwrites it, so selectTab gets
        // the previous and the new page. For example, it gets 2 and 3 when moving from page 2 to
        // 3; swapping these two lines would pass 3 and 3.
        owner.selectTab(this.context, owner.getCurrentPosition(), position);
        owner.setCurrentPosition(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
