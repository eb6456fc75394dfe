/*
 * Reacts to each emitted quame-nix/coupon record by installing a coupon-state callback on the
 * fragment's adapter and then requesting the first page of recommendations. The request is
 * filtered by the record's style and by a related id that is chosen from the record's type. The
 * collector does nothing for null records or for builds whose ability is a
 * BoutiqueToggleValueReader.
 */
package app.recommend

import app.quamenix.QuameNixViewModel
import com.meta.box.BuildConfig
import com.meta.box.data.model.game.QuameNixAndCouponInfo
import com.meta.box.ui.recommend.RecommendFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import toggle.BoutiqueToggleValueReader

class QuameNixCollector(
    private val fragment: RecommendFragment,
    private val viewModel: QuameNixViewModel
) : FlowCollector<QuameNixAndCouponInfo?> {

    override suspend fun emit(value: QuameNixAndCouponInfo?) {
        handleQuameNixInfo(value)
    }

    suspend fun handleQuameNixInfo(info: QuameNixAndCouponInfo?) {
        // Builds with this ability do not show super game content
        if (BuildConfig.ability is BoutiqueToggleValueReader) return

        info?.let {
            with(fragment) {
                homeAdapter.couponStateUpdater = CouponStateUpdater(viewModel)
            }

            // Type "1" takes the pgcInfo id and type "2" takes the ugcInfo id, with a null id
            // becoming an empty string. Any other type yields an empty id, so no quameNixId entry
            // is added and the request carries an empty map.
            val relateId = when (it.type) {
                "1" -> it.pgcInfo?.id.orEmpty()
                "2" -> it.ugcInfo?.id.orEmpty()
                else -> ""
            }
            val styleId = it.style

            val map = LinkedHashMap<String, String>()
            if (!relateId.isEmpty()) {
                map.put("quameNixId", relateId)
            }

            // Because emit suspends here, the flow delivers no further value until the request is
            // issued about 1.5 seconds later.
            delay(1500L)
            fragment.requestRecommendList(1, styleId, map)
        }
    }

    /**
     * Each non-null emission creates a new instance, which writes the adapter's pair straight into
     * pendingRecommendSizes.
     */
    private class CouponStateUpdater(
        private val viewModel: QuameNixViewModel
    ) : (Pair<Boolean, Boolean>) -> Unit {
        override fun invoke(pendingSizes: Pair<Boolean, Boolean>) {
            viewModel.pendingRecommendSizes.value = pendingSizes
        }
    }
}
