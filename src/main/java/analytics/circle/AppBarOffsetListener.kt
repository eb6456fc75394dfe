/*
 * Listens to AppBarLayout offset changes and drives one of two targets, chosen by type. With type
 * 0 the target must be a TopAnalyticHelper: once the bar is nearly collapsed, it recomputes the
 * visible item range and reports exposure against the previously stored range. With any other type
 * the target must be a UgcDetailFragmentV2, whose footer is toggled by scroll distance.
 */
package analytics.circle

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.internal.VisibleRangeHelper
import com.meta.box.function.prirenix.analytic.TopAnalyticHelper
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import timber.log.Timber

class AppBarOffsetListener(
    private val target: Any,
    private val type: Int
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (type) {
            0 -> {
                with(target as TopAnalyticHelper) {
                    val abs = Math.abs(verticalOffset)
                    val totalScrollRange = appBarLayout.totalScrollRange
                    val topSpace = firstIndexFn?.invoke() ?: 0
                    // Example: with totalScrollRange 300 and topSpace 50, an offset of -250 or
                    // beyond qualifies.
                    if (abs >= (totalScrollRange - topSpace)) {
                        // This is true only for an existing, empty data list, so a null adapter or
                        // null data still goes on to the range check.
                        val itemCount = adapter?.data?.isEmpty() == true
                        if (!itemCount) {
                            layoutManager?.let {
                                val newRange = VisibleRangeHelper.findVisibleItemRange(
                                    it,
                                    tempRange,
                                    intArrayOf(0, lastIndexFn?.invoke() ?: 0),
                                    viewportHeight
                                )
                                if (newRange != null) {
                                    // Exposure is reported only when the previously stored range
                                    // is valid, so the first computed range is just stored.
                                    if (VisibleRangeHelper.isValidVisibleRange(exposedRange)) {
                                        reportExposure(newRange, true)
                                    }
                                    exposedRange = newRange
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                with(target as UgcDetailFragmentV2) {
                    Timber.d("verticalOffset: $verticalOffset")
                    val absOffset = Math.abs(verticalOffset)
                    // Example with scrollThreshold 200: an offset of -150 calls with false first,
                    // and -250 calls with true.
                    if (absOffset in 0..scrollThreshold) {
                        updateFooterVisibility(false, false)
                    } else {
                        updateFooterVisibility(true, false)
                    }
                }
            }
        }
    }

}
