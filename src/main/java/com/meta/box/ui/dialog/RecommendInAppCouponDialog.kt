/*
 * Shows a dialog listing recommended in-app coupons, and its companion lets a dialog queue decide
 * whether to show it and then wait for it to close. The companion fetches coupons with a
 * ten-second limit and skips the dialog when a stored show count is positive or no coupon came
 * back. Otherwise it navigates to the dialog and suspends until the dialog posts a "key.result"
 * fragment result on dismiss. The fragment fills a RecyclerView, sends tracking events when items
 * attach or when the dialog is closed, and records today's show count on first creation. The
 * shared `shown` flag tells the queue whether the dialog is up.
 */
package com.meta.box.ui.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.coupon.CouponItem
import app.viewbinding.CouponUsageBinding as DialogRecommendInappCouponBinding
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.setClickListener
import app.util6.TimeFormatter
import app.dialog2.CouponReceiveListener
import app.dialog2.DialogSceneHandler
import app.dialog2.FragmentHolder
import app.dialog2.RecommendCouponAdapter
import app.dialog2.RecommendInAppCouponDialogArgs
import app.dialog2.RecommendInAppCouponViewModel
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2
import app.kv.MetaKVStore as MetaKV
import com.meta.box.data.kv.kv
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.viewbinding.property.FragmentViewBindingProperty

class RecommendInAppCouponDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogRecommendInappCouponBinding.inflate(layoutInflater)
    }

    val viewModel by viewModel<RecommendInAppCouponViewModel>()

    private val args: RecommendInAppCouponDialogArgs by navArgs()

    companion object : DialogSceneHandler<FragmentHolder> {
        // Set true right after navigating and reset to false when the wait ends, either by a
        // result or by cancellation; isShowing reports it.
        var shown = false

        @OptIn(InternalCoroutinesApi::class)
        override suspend fun onScene(queue: DialogQueue, holder: FragmentHolder): Boolean {
            val fragment = holder.fragment
            val viewModel = fragment.viewModel<RecommendInAppCouponViewModel>().value
            // withTimeoutOrNull yields null if the fetch runs past 10,000 ms, so a slow fetch is
            // handled the same as having no coupon.
            val coupon = withTimeoutOrNull(10_000L) {
                viewModel.getRecommendInAppCouponsIfNeeded()
            }
            // Any stored show count above zero makes onScene return false, even when a coupon was
            // fetched.
            GlobalContext.get().get<MetaKV>().miscPrefs.getInAppCouponShowTimes().takeIf { it > 0 }?.let { return false }
            if (coupon == null) {
                Logger2.d("RecommendInAppCouponDialog::coupon is null")
                return false
            }
            fragment.findNavController().navigate(
                R.id.dialog_recommend_inapp_coupon,
                RecommendInAppCouponDialogArgs(coupon).toBundle()
            )
            shown = true
            // 挂起直到弹窗关闭时回传结果
            return suspendCancellableCoroutine {
                // If the host fragment is destroyed before a result arrives, the continuation is
                // cancelled, which runs the invokeOnCancellation handler below and resets shown.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) it.cancel()
                }
                fragment.lifecycle.addObserver(observer)
                it.invokeOnCancellation { shown = false }
                // The request key must match the one posted in onDismiss; passing the fragment as
                // lifecycle owner ties the listener to the host fragment's lifecycle.
                fragment.parentFragmentManager.setFragmentResultListener(
                    "key.result",
                    fragment
                ) { _, _ ->
                    Logger2.d("RecommendInAppCouponDialog::showResult called")
                    fragment.lifecycle.removeObserver(observer)
                    // tryResume returns a non-null token only while the continuation is still
                    // active, so a result that arrives after cancellation does not resume it a
                    // second time.
                    if (it.tryResume(true) != null) {
                        it.completeResume(true)
                    }
                    shown = false
                }
            }
        }

        override fun isShowing() = shown
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun bindViews() {
        val adapter = RecommendCouponAdapter(Glide.with(this@RecommendInAppCouponDialog), 0)
        binding.rvList.adapter = adapter
        // Every item gets 10 dp of space above, left and right, and none below.
        binding.rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = kotlin.jvm.internal.AppHelpers.dpToPx(10)
                outRect.left = kotlin.jvm.internal.AppHelpers.dpToPx(10)
                outRect.right = kotlin.jvm.internal.AppHelpers.dpToPx(10)
            }
        })
        adapter.setList(args.coupon.list)

        binding.ivClose.setClickListener {
            // Sends an action event of type 3 for each coupon in the list before leaving; a null
            // list sends nothing.
            args.coupon.list?.forEach {
                trackCouponItemAction(type = 3, couponItem = it)
            }
            navigateUp3()
        }

        // Fires once per attach, so an item that scrolls back into view is reported again; absent
        // fields go out as "" and an absent game as "ALL".
        adapter.onItemAttached = { attached, _ ->
            val item = attached as CouponItem
            EventTracker.trackWithMap(
                EventCatalog.RECOMMEND_INAPP_COUPON_ITEM_CLICK,
                mapOf<String, Any?>(
                    "id" to (item.baseCouponId ?: ""),
                    "requestid" to (args.coupon.reqId ?: ""),
                    "show_scene" to 1,
                    "coupon_amount" to (item.deductionAmount ?: ""),
                    "coupon_discount" to (item.discount ?: ""),
                    "gameid" to (item.game?.gameId ?: "ALL"),
                    "packagename" to (item.game?.gamePkg ?: "ALL")
                )
            )
        }
        adapter.addChildClickViewIds(R.id.tv_coupon_receive)

        // Taps on an item's receive button are handled by CouponReceiveListener, which receives
        // both the adapter and this dialog.
        adapter.setOnItemChildClickListener(CouponReceiveListener(adapter, this))
    }

    override fun isCancelable2(): Boolean {
        return false
    }

    /**
     * Tapping outside the dialog does not close it.
     */
    override fun isCanceledOnTouchOutside() = false

    override fun onFirstCreated() {
        val couponKV = viewModel.metaKV.miscPrefs
        val date = TimeFormatter.getTodayString()
        // The key ends with today's date string, so each day has its own entry; this always writes
        // 1 rather than adding to a previous value.
        couponKV.kv.putInt("key_recommend_inapp_coupon_dialog_today_show_times_$date", 1)
        Logger2.d("saveInAppCouponShowTimes times:1 date:$date")
    }

    override fun getWindowWidth(context: Context): Int {
        // 固定宽度
        return kotlin.jvm.internal.AppHelpers.dpToPx(300)
    }

    /**
     * The type code comes from the caller; the close button passes 3.
     */
    fun trackCouponItemAction(couponItem: CouponItem, type: Int) {
        EventTracker.trackWithMap(
            EventCatalog.RECOMMEND_INAPP_COUPON_ITEM_ACTION,
            mapOf<String, Any?>(
                "type" to type,
                "id" to (couponItem.baseCouponId ?: ""),
                "requestid" to (args.coupon.reqId ?: ""),
                "show_scene" to 1,
                "coupon_amount" to (couponItem.deductionAmount ?: ""),
                "coupon_discount" to (couponItem.discount ?: ""),
                "gameid" to (couponItem.game?.gameId ?: "ALL"),
                "packagename" to (couponItem.game?.gamePkg ?: "ALL")
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posting this result resumes the companion's suspended onScene with true and clears
        // shown.
        setFragmentResult("key.result", Bundle.EMPTY)
    }
}
