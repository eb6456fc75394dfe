/*
 * Keeps the tab fragment's header colors in step with its ViewPager2 and reports tab views. During
 * a drag, onPageScrolled blends the line background, search icon tint and tab text colors between
 * the current tab and the next one by positionOffset. onPageSelected then applies the selected
 * tab's colors directly, syncs viewModel.selectedPosition and sends a tab event. That event's
 * show_type comes from the fragment's hasPendingLoad flag, which is cleared afterwards. Every
 * color goes through parseTabColor with a color resource as fallback.
 */
package app.choice.tab

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import com.meta.box.R

class TabPageChangeCallback(
        private val fragment: TalvoLorTabFragment,
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            Logger2.log("position:$position>>>positionOffset:$positionOffset>>positionOffsetPixels:$positionOffsetPixels")
            // Both tabs must exist, so on the last page, where there is no position + 1, scrolling
            // changes nothing.
            val tabInfo = fragment.viewModel.list.getOrNull(position) ?: return
            val targetTabInfo = fragment.viewModel.list.getOrNull(position + 1) ?: return
            // A translucent tab contributes transparent; otherwise its bgColor is used, falling
            // back to color_ff7210. At positionOffset 0.25 the line shows 75% of the current color
            // and 25% of the next.
            val color =
                if (tabInfo.translucentToolBar) {
                    Color.TRANSPARENT
                } else {
                    fragment.parseTabColor(R.color.color_ff7210, tabInfo.bgColor)
                }
            val targetColor =
                if (targetTabInfo.translucentToolBar) {
                    Color.TRANSPARENT
                } else {
                    fragment.parseTabColor(R.color.color_ff7210, targetTabInfo.bgColor)
                }
            fragment.binding.viewLine.setBackgroundColor(
                ColorUtils.blendARGB(
                    color,
                    targetColor,
                    positionOffset,
                ),
            )
            val searchColor =
                ColorUtils.blendARGB(
                    fragment.parseTabColor(R.color.color_333333, tabInfo.searchColor),
                    fragment.parseTabColor(R.color.color_333333, targetTabInfo.searchColor),
                    positionOffset,
                )
            fragment.binding.ivGameSearch.imageTintList =
                ColorStateList.valueOf(searchColor)

            // Tabs whose custom view has no tabTextView are skipped.
            for (i in 0 until fragment.binding.tabLayout.tabCount) {
                val tab = fragment.binding.tabLayout.getTabAt(i)
                val tabTextView =
                    tab?.customView?.findViewById<TextView>(
                        R.id.tabTextView,
                    ) ?: continue
                // Only the current tab at rest (offset exactly 0) gets the checked color.
                // Mid-drag, every tab, the current one included, shows a blend of the two tabs'
                // unchecked colors, which at offset 0.5 is their midpoint in each channel.
                if (position == i && positionOffset == 0f) {
                    tabTextView.setTextColor(
                        fragment.parseTabColor(
                            R.color.color_333333,
                            tabInfo.checkedColor,
                        ),
                    )
                } else {
                    val uncheckColor =
                        ColorUtils.blendARGB(
                            fragment.parseTabColor(
                                R.color.color_333333,
                                tabInfo.uncheckedColor,
                            ),
                            fragment.parseTabColor(
                                R.color.color_333333,
                                targetTabInfo.uncheckedColor,
                            ),
                            positionOffset,
                        )
                    tabTextView.setTextColor(uncheckColor)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // When the fragment's isDestroyed flag is set, it is cleared and the child tagged "f"
            // plus the position, the tag FragmentStateAdapter uses when item ids equal positions,
            // is raised to RESUMED. The commit allows state loss, so it runs even after state is
            // saved.
            if (fragment.isDestroyed) {
                fragment.isDestroyed = false
                fragment.childFragmentManager.findFragmentByTag("f$position")?.let { targetFragment ->
                    fragment.childFragmentManager.beginTransaction().apply {
                        setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED)
                    }.commitNowAllowingStateLoss()
                }
            }
            val tabInfo = fragment.viewModel.list[position]
            fragment.viewModel.list.getOrNull(position)?.let {
                with(fragment.binding) {
                    // Nothing is blended here: the line, indicator, search tint and every tab's
                    // text take the selected tab's colors, checked for the selected index and
                    // unchecked for the rest.
                    val color =
                        if (it.translucentToolBar) {
                            Color.TRANSPARENT
                        } else {
                            fragment.parseTabColor(R.color.color_ff7210, it.bgColor)
                        }
                    viewLine.setBackgroundColor(color)
                    val indicatorColor = fragment.parseTabColor(R.color.color_FF4411, it.indicatorColor)
                    tabLayout.setSelectedTabIndicatorColor(indicatorColor)
                    val searchColor = fragment.parseTabColor(R.color.color_333333, it.searchColor)
                    ivGameSearch.imageTintList = ColorStateList.valueOf(searchColor)
                    for (i in 0 until tabLayout.tabCount) {
                        val tab = tabLayout.getTabAt(i)
                        val tabTextView = tab?.customView?.findViewById<TextView>(R.id.tabTextView) ?: continue
                        if (position == i) {
                            tabTextView.setTextColor(fragment.parseTabColor(R.color.color_333333, it.checkedColor))
                        } else {
                            tabTextView.setTextColor(fragment.parseTabColor(R.color.color_333333, it.uncheckedColor))
                        }
                    }
                }
            }
            val selectedPosition = fragment.viewModel.selectedPosition
            val value = selectedPosition.value
            // Writing only on a change avoids a redundant update when the page is already
            // recorded.
            if (value == null || value != position) selectedPosition.value = position
            Logger2.i("tabinfo===${tabInfo?.name}")
            tabInfo?.let {
                // A tab without its own event name reports talvoLorTopTabClick. show_type is
                // "click" while hasPendingLoad is set and "slide" otherwise, and clearing the flag
                // below makes the next selection a slide unless it is set again.
                val eventName = it.event ?: EventCatalog.talvoLorTopTabClick
                val showType = if (fragment.hasPendingLoad) "click" else "slide"
                val params =
                    mapOf(
                        "show_type" to showType,
                        "tab_name" to it.name,
                        "tab_type" to it.type,
                    )
                EventTracker.trackWithMap(eventName, params)
            }
            fragment.hasPendingLoad = false
        }
    }
