/*
 * Shows a page of recommended in-game coupons taken from the view model, reports button clicks and
 * item attachments to analytics, and lets the user claim a single coupon. The coupon data is read
 * once, lazily, and then reused by the list, the buttons and every event. A claim runs on a lazily
 * created MainScope whose child jobs are cancelled when the root view detaches. The claim's result
 * goes to CouponResultCollector, which hides the loading view and dismisses on success. Showing
 * the page saves a show count for the startup game's package.
 */
package fennovio.recommend

import android.app.Application
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.coupon.CouponItem
import com.meta.box.data.model.coupon.RecommendCoupon
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.CouponUsageBinding
import app.analytics.EventCatalog
import app.analytics.EventTracker
import fennovio.recommend.RecommendInGameCouponViewModel
import ui.page.BasePage
import kotlin.jvm.internal.AppHelpers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

class RecommendCouponDialog(
    metaApp: Application,
    private val viewModel: RecommendInGameCouponViewModel
) : BasePage() {

    lateinit var binding: CouponUsageBinding
    private lateinit var couponAdapter: RecommendCouponAdapter

    /**
     * Takes a snapshot of viewModel.coupons on first access, so later changes to coupons are not
     * picked up by this page.
     */
    private val recommendCouponLazy = lazy { viewModel.coupons.value }
    /**
     * The scope is created only when a claim starts. The detach listener checks isInitialized so
     * that detaching never creates a scope just to cancel it.
     */
    private val defaultListLazy = lazy { MainScope() }

    /**
     * Nothing is saved when startupInfo or its packageName is null.
     */
    override fun onPageShown() {
        // 记录该游戏今日已弹出一次
        viewModel.startupInfo?.let { info ->
            info.packageName?.let { pkg ->
                viewModel.saveInGameCouponShowTimes(pkg, 1)
            }
        }
    }

    override fun initView(view: View) {
        binding = CouponUsageBinding.bind(view)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // cancelChildren stops a pending claim without cancelling the scope itself, so a
                // later claim can still launch on it.
                if (defaultListLazy.isInitialized()) defaultListLazy.value.coroutineContext.cancelChildren()
            }
        })
        val glide = Glide.with(view)
        couponAdapter = RecommendCouponAdapter(glide)
        binding.rvList.adapter = couponAdapter
        couponAdapter.setList(getRecommendCoupon()?.list)

        // 增加间距
        binding.rvList.addItemDecoration(CouponItemDecoration())

        // Closing reports type 3 for each listed coupon and rejecting reports type 2. Both then
        // dismiss, even when there are no coupons.
        binding.ivClose.setClickListener {
            getRecommendCoupon()?.list?.forEach {
                reportCouponClick(it, 3)
            }
            dismiss()
        }
        binding.tvReject.setClickListener {
            getRecommendCoupon()?.list?.forEach {
                reportCouponClick(it, 2)
            }
            dismiss()
        }
        binding.tvHappyToAccept.setClickListener {
            getRecommendCoupon()?.list?.let { list ->
                if (list.size != 1) return@let
                val coupon = list[0]
                reportCouponClick(coupon, 1)
                binding.lvLoadingView.setVisibilityAnimatedPartial(true)
                // A missing token is sent as an empty string rather than skipping the request.
                val token = coupon.couponToken ?: ""
                viewModel.repository.receiveCoupon(token).collectIn(
                    defaultListLazy.value,
                    CouponResultCollector(this)
                )
            }
        }

        // Sends the couponItemClick event each time the adapter reports an attached item. Missing
        // ids and amounts fall back to empty strings, and a missing game falls back to "ALL".
        couponAdapter.onItemAttached = { data, _ ->
            EventTracker.trackWithMap(
                EventCatalog.couponItemClick, mapOf(
                    "id" to (data.baseCouponId ?: ""),
                    "requestid" to (getRecommendCoupon()?.reqId ?: ""),
                    "show_scene" to 2,
                    "coupon_amount" to (data.deductionAmount ?: ""),
                    "coupon_discount" to (data.discount ?: ""),
                    "gameid" to (data.game?.gameId ?: "ALL"),
                    "packagename" to (data.game?.gamePkg ?: "ALL")
                )
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_recommend_ingame_coupon
    }

    override fun getLandscapeLayoutId(): Int {
        return R.layout.dialog_recommend_ingame_coupon
    }

    override fun getWidth(): Int {
        return -1
    }

    /**
     * type identifies the button, as passed by the click handlers: 1 accept, 2 reject, 3 close.
     */
    private fun reportCouponClick(item: CouponItem, type: Int) {
        EventTracker.trackWithMap(
            EventCatalog.couponDialogClick, mapOf(
                "type" to type,
                "id" to (item.baseCouponId ?: ""),
                "requestid" to (getRecommendCoupon()?.reqId ?: ""),
                "show_scene" to 2,
                "coupon_amount" to (item.deductionAmount ?: ""),
                "coupon_discount" to (item.discount ?: ""),
                "gameid" to (item.game?.gameId ?: "ALL"),
                "packagename" to (item.game?.gamePkg ?: "ALL")
            )
        )
    }

    class CouponItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds 10 dp above and on both sides of every row and none below, so the gap between
            // rows comes from the top offset alone.
            outRect.top = AppHelpers.dpToPx(10)
            outRect.left = AppHelpers.dpToPx(10)
            outRect.right = AppHelpers.dpToPx(10)
        }
    }

    /**
     * Returns the lazily cached coupons. It is null when the view model had none, and then the
     * buttons report nothing and accept does nothing.
     */
    private fun getRecommendCoupon(): RecommendCoupon? {
        return recommendCouponLazy.value
    }

}
