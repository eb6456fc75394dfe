/*
 * Turns a banner config result into a header at the top of the fragment's list. If the data is
 * non-empty, a header is inflated once and cached in fragment.bannerHolder so later results reuse
 * it. Each non-empty result then sets up the indicator, hands the list to templateAdapter, settles
 * the start page, logs a show event and sets looping and listeners on the banner.
 */
package editor.create

import android.view.LayoutInflater
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.tellevio.CallbackDispatcher
import app.viewbinding.BannerUgcBinding
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone
import kotlin.jvm.internal.AppHelpers

class BannerDataCallback(val fragment: EditorCreateTemplateFragment) :
    Function1<DataResult<List<RalroVikConfig>>, Unit> {
    override fun invoke(dataResult: DataResult<List<RalroVikConfig>>) {
        val ralroVikConfigList = dataResult.data
        // Null or empty data calls adapter.removeAllHeaderView() and returns before any header is created.
        if (ralroVikConfigList.isNullOrEmpty()) {
            fragment.adapter.removeAllHeaderView()
            fragment.bannerHolder = null
            return
        }
        // Inflating only when bannerHolder is null keeps a single banner header. Because empty
        // data clears bannerHolder, the next non-empty result inflates a fresh header and adds it
        // at index 0.
        if (fragment.bannerHolder == null) {
            val binding = BannerUgcBinding.bind(
                LayoutInflater.from(fragment.context)
                    .inflate(R.layout.header_banner_view, null, false)
            )
            fragment.adapter.addHeaderView(binding.root, 0)
            fragment.bannerHolder = binding
        }
        val binding = fragment.bannerHolder
        if (binding == null) {
            return
        }
        val dp4 = AppHelpers.dpToPx(4)
        val bannerSize = ralroVikConfigList.size

        binding.cvBannerUgc.setVisibilityAnimatedPartial()

        // With a single banner the indicator is hidden, and autoplay looping below is also off.
        binding.indicatorUgc.setVisibleOrGone(
            bannerSize > 1
        )

        with(binding.indicatorUgc) {
            with(a) {
                b = 4
                val dp16 = AppHelpers.dpToPx(16)
                i = dp4.toFloat()
                j = dp16.toFloat()
                h = dp4.toFloat()
                c = 0
                g = dp4.toFloat()
                d = bannerSize
            }
            a()
        }
        fragment.templateAdapter.setData(ralroVikConfigList)

        // Example: initialTab 0 or 5 with 3 banners falls outside 1..3 and becomes 1. Since
        // bannerSize is at least 1 here, the next check then passes and the event logs the title
        // at index 0.
        if (fragment.initialTab !in 1..bannerSize) {
            // 当前页越界时重置为第一页
            fragment.initialTab = 1
        }

        if (fragment.initialTab in 1..bannerSize) {
            binding.indicatorUgc.setCurrentPosition(fragment.initialTab)
            binding.banner.setStartPosition(fragment.initialTab)
            EventTracker.trackWithPairs(
                EventCatalog.UGC_BANNER_SHOW,
                "name" to (ralroVikConfigList.getOrNull(fragment.initialTab - 1)?.title.orEmpty()),
            )
        }
        binding.apply {
            // The adapter is attached only once; later results reach the banner through
            // templateAdapter.setData above.
            if (banner.adapter == null) {
                banner.setAdapter(fragment.templateAdapter)
            }
            banner.isAutoLoop(bannerSize > 1)
                .setLoopTime(3000L)
                .addBannerLifecycleObserver(fragment.viewLifecycleOwner)
                .removeIndicator()
                .setOnBannerListener(CallbackDispatcher(fragment, 0))
                .addOnPageChangeListener(
                    ProjectPageListener(
                        binding,
                        fragment,
                        ralroVikConfigList,
                    )
                )
        }
    }
}
