/*
 * A FrameLayout that guards how child view state is restored. After inflation it remembers its
 * first direct ViewPager2 child. When one exists, ViewPager2StateFix first gets that pager's saved
 * state and then the normal restore runs. Without a pager, the normal restore runs inside
 * try/catch, and a failure is reported to Bugly instead of crashing.
 */
package com.meta.box.ui.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.tencent.bugly.crashreport.CrashReport
import app.ui.ViewPager2StateFix

open class AllowStateLossFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var viewPager: ViewPager2? = null

    /**
     * Final, so subclasses cannot skip the pager step or the exception guard.
     */
    final override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        val pager = viewPager
        if (pager != null) {
            ViewPager2StateFix.tryRestoreState(
                pager,
                pager.adapter,
                container?.get(pager.id) as? BaseSavedState?
            )
            super.dispatchRestoreInstanceState(container)
        } else {
            try {
                super.dispatchRestoreInstanceState(container)
            } catch (e: Exception) {
                CrashReport.postCatchedException(IllegalStateException("State restore failed $this", e))
            }
        }
    }

    fun getViewPager2(): ViewPager2? {
        return viewPager
    }

    /**
     * Only direct children present at inflation are scanned, so a ViewPager2 that is nested or
     * added later in code is not found.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is ViewPager2) {
                viewPager = childView
                break
            }
        }
    }
}
