/*
 * A Banner that keeps its current page across instance-state save and restore. onSaveInstanceState
 * wraps the parent state in SavedState with currentItem. onRestoreInstanceState unwraps it into
 * savedPosition, and setAdapter applies that as the start position before delegating. The adapter
 * must therefore be set after restore for the page to carry over. IndicatorWrapper lets a zhpan
 * IndicatorView serve as the Banner's Indicator.
 */
package com.meta.box.ui.view

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.Indicator
import com.zhpan.indicator.IndicatorView

class AutoSaveBanner<T, BA : BannerAdapter<T, *>> : Banner<T, BA> {

    /**
     * -1 means no position has been restored.
     */
    private var savedPosition: Int = -1

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onRestoreInstanceState(state: Parcelable?) {
        // State not produced by this class is passed through unchanged, and savedPosition stays as
        // it was.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        savedPosition = state.position
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val state = SavedState(superState)
        state.position = currentItem
        return state
    }

    override fun setAdapter(adapter: BA): Banner<*, *> {
        // For example, a restored position of 2 calls setStartPosition(2) before the adapter is
        // attached. savedPosition is never reset, so every later setAdapter also starts at 2.
        if (savedPosition != -1) {
            setStartPosition(savedPosition)
        }
        super.setAdapter(adapter)
        // Returns this rather than the parent's return value.
        return this
    }

    /**
     * Adapts IndicatorView to Banner's Indicator interface: page callbacks are forwarded
     * unchanged, and page changes drive visibility and size.
     */
    class IndicatorWrapper(
        private val indicatorView: com.zhpan.indicator.IndicatorView
    ) : Indicator {

        /**
         * A fresh default config that the wrapper itself never changes.
         */
        private val indicatorConfig = IndicatorConfig()

        override fun getIndicatorConfig(): IndicatorConfig {
            return indicatorConfig
        }

        override fun getIndicatorView(): View {
            return indicatorView
        }

        override fun onPageChanged(count: Int, currentPosition: Int) {
            indicatorView.apply {
                // With 0 or 1 pages the indicator is hidden. Otherwise the page count is set
                // before notifyDataChanged, and the position is set last so it applies to the new
                // count.
                if (count <= 1) {
                    gone(true)
                } else {
                    setVisibilityAnimatedPartial()
                    setPageSize(count)
                    notifyDataChanged()
                    setCurrentPosition(currentPosition)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            indicatorView.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            indicatorView.onPageSelected(position)
        }
    }

    /**
     * position is written after the parent fields and read back in that same order in both Parcel
     * constructors.
     */
    class SavedState : BaseSavedState {

        var position: Int = 0

        constructor(superState: Parcelable?) : super(superState)

        constructor(source: Parcel) : super(source) {
            position = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(position)
        }

        /**
         * The class-loader constructor exists only on API 24 and later, which is why it is
         * annotated here.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            position = source.readInt()
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                        return SavedState(source, loader)
                    }

                    override fun createFromParcel(source: Parcel): SavedState {
                        // Without a loader, null is passed through to the loader-aware
                        // constructor.
                        return SavedState(source, null)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
            } else {
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                        return SavedState(source)
                    }

                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
