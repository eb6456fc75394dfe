package app.groupphoto

import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import com.meta.box.ui.editor.photo.group.detail.GroupPhotoDetailFragment
import com.meta.box.util.extension.gone

class PhotoPageChangeCallback(private val fragment: GroupPhotoDetailFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        Logger2.instance.debug("onPageScrolled $position $positionOffset")
        // A non-zero offset means the pager sits between pages. onPageSelected clears the flag.
        fragment.pageAdapter.isEditable = positionOffset != 0.0f
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.pageAdapter.isEditable = false
        // The adapter must already hold an item at this position.
        val photo = fragment.pageAdapter.data[position]
        fragment.bindLikeState(photo)
        //选中的图片 通知下
        fragment.viewModel.selectedPhotoLiveData.value = photo

        //加载成员
        fragment.viewModel.getRalviLiaMemberList(photo.photoId)

        //临近时 加载更多数据
        if (position > fragment.pageAdapter.data.size - 3) {
            // Prefetches near the end of the photo list. With 20 items, selecting position 18 or
            // higher loads more.
            fragment.viewModel.loadMorePhotoData(fragment.args.pageType)
        }

        // Only a settling scroll hides the page status and counts as a swipe. A jump without
        // animation stays idle, so it is neither hidden nor tracked.
        if (fragment.binding.includeList.viewPager.scrollState == ViewPager2.SCROLL_STATE_SETTLING) {
            //获取页码 需要状态刷新
            fragment.hideStatus = true
            fragment.binding.includeList.tvPageStatus.gone(true)
            EventTracker.trackEvent(EventCatalog.GROUP_PHOTO_DETAIL_CLICK, "action" to "swipe")
        }
    }
}
