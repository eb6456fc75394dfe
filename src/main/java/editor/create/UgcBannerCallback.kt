/*
 * Fills the fragment's existing banner view from a banner config result, and does nothing while
 * fragment.bannerBinding is null. The card shows only with at least one item and the indicator
 * only with more than one. The data then goes to placeholderAdapter, the current page is checked,
 * a show event is logged, and the banner's looping and listeners are set.
 */
package editor.create

import androidx.core.view.isVisible
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dispatch.ActionDispatcher
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.ui.editor.create.EditorCreateFragment
import kotlin.jvm.internal.AppHelpers

class UgcBannerCallback(val fragment: EditorCreateFragment) :
    Function1<DataResult<List<RalroVikConfig>>, Unit> {
    override fun invoke(dataResult: DataResult<List<RalroVikConfig>>) {
        val ralroVikConfigList = dataResult.data
        val binding = fragment.bannerBinding
        if (binding == null) {
            return
        }
        val dp4 = AppHelpers.dpToPx(4)
        val size = ralroVikConfigList?.size ?: 0
        binding.cvBannerUgc.isVisible = size > 0
        binding.indicatorUgc.isVisible = size > 1
        with(binding.indicatorUgc) {
            with(a) {
                b = 4
                val dp16 = AppHelpers.dpToPx(16)
                i = dp4.toFloat()
                j = dp16.toFloat()
                h = dp4.toFloat()
                c = 0
                g = dp4.toFloat()
                d = size
            }
            a()
        }
        fragment.placeholderAdapter.setData(ralroVikConfigList)
        // The reset is skipped for an empty list, so currentPage stays as it is; the block below
        // then does not run, since 1..0 is empty.
        if (fragment.currentPage !in 1..size && size > 0) {
            // 当前页越界时重置为第一页
            fragment.currentPage = 1
        }
        if (fragment.currentPage in 1..size) {
            // The indicator is given currentPage minus one while the banner gets currentPage
            // itself. For example, page 2 gives indicator 1 and start position 2, and logs the
            // title at index 1.
            binding.indicatorUgc.setCurrentPosition(fragment.currentPage - 1)
            binding.banner.setStartPosition(fragment.currentPage)
            EventTracker.trackWithPairs(
                EventCatalog.UGC_BANNER_SHOW,
                "name" to (ralroVikConfigList?.getOrNull(fragment.currentPage - 1)?.title.orEmpty()),
            )
        }
        binding.apply {
            if (banner.adapter == null) {
                banner.setAdapter(fragment.placeholderAdapter)
            }
            banner.isAutoLoop(size > 1)
                .setLoopTime(3000L)
                .addBannerLifecycleObserver(fragment.viewLifecycleOwner)
                .removeIndicator()
                .setOnBannerListener(ActionDispatcher(fragment, 0))
                .addOnPageChangeListener(
                    EditorCreatePageListener(
                        binding,
                        fragment,
                        ralroVikConfigList,
                    )
                )
        }
    }
}
