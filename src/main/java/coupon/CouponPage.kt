package coupon

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.captcha.WordCaptchaFragment
import app.util6.ToastUtil2
import app.util6.formatVersion
import app.viewbinding.CouponListBinding
import com.meta.box.R
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibleOrGone
import coupon2.CouponAdapter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.page.BasePage
import ui.page.PageManager

/**
 * The coupon list page of the pay pages. It reads the "data" entry (originalPrice, couponSelectId,
 * receivedList, unReceivedList, isUnUse, from), lets the user receive, pick or drop a coupon and
 * hands the choice to [listener]. [pageHeight], when given, is the height of the pay page it
 * covers.
 */
class CouponPage(
    private val metaApp: Application,
    private val listener: CouponSelectListener,
    private val pageHeight: Int?
) : BasePage() {

    private val presenter = CouponPresenter()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val scope = MainScope()
    private lateinit var binding: CouponListBinding
    private lateinit var adapter: CouponAdapter
    private var isUnUse = false

    override fun getLayoutId(): Int = R.layout.coupon_list

    override fun getLandscapeLayoutId(): Int = R.layout.coupon_list

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initView(view: View) {
        binding = CouponListBinding.bind(view)
        val data = getParamOrDefault(HashMap<String, Any?>(), "data") as? Map<*, *> ?: emptyMap<String, Any?>()
        val originalPrice = data["originalPrice"] as? Int ?: 0
        presenter.view = this
        presenter.balance = originalPrice
        presenter.source = data["from"] as? String
        presenter.selectedCouponId = data["couponSelectId"] as? String ?: ""
        isUnUse = data["isUnUse"] as? Boolean ?: false
        if (pageHeight != null && pageHeight > 0) {
            binding.root.minimumHeight = pageHeight
        }

        adapter = CouponAdapter(metaApp, originalPrice)
        binding.ryCoupon.layoutManager = LinearLayoutManager(view.context)
        binding.ryCoupon.adapter = adapter
        adapter.setOnItemChildClickListener(CouponItemClickListener(presenter))
        adapter.setOnItemClickListener { _, _, position ->
            val coupon = adapter.getItem(position)
            // Coupons not yet received, or not usable for this price, cannot be picked.
            if (coupon.code == null && presenter.isCouponUsable(coupon)) {
                EventTracker.trackEvent(EventCatalog.COUPON_SELECT_CLICK)
                presenter.couponList?.forEach { it.isSel = it === coupon }
                selectCoupon(coupon)
            }
        }
        binding.imgCouponQuit.setClickListener { dismiss() }
        binding.imgCouponRefresh.setClickListener {
            scope.launch { refreshCouponList(presenter, presenter.source ?: "") }
        }
        binding.imgCouponUnsel.setClickListener {
            EventTracker.trackEvent(EventCatalog.COUPON_UNSELECT_CLICK)
            isUnUse = true
            presenter.couponList?.forEach { it.isSel = false }
            presenter.selectedCouponId = ""
            notifySelected(null)
            dismiss()
        }
        @Suppress("UNCHECKED_CAST")
        presenter.updateCouponList(
            data["receivedList"] as? ArrayList<CouponInfo>,
            data["unReceivedList"] as? ArrayList<CouponInfo>
        )
        updateUnselectIcon()
    }

    override fun onPageShown() {}

    override fun dismiss() {
        scope.cancel()
        super.dismiss()
    }

    private fun updateUnselectIcon() {
        binding.imgCouponUnsel.setImageResource(if (isUnUse) R.drawable.icon_coupon_sel else R.drawable.icon_coupon_unsel)
    }

    fun showCouponList(list: ArrayList<CouponInfo>?) = runOnMain {
        adapter.setList(list)
        binding.llCouponEmpty.setVisibleOrGone(list.isNullOrEmpty())
        binding.ryCoupon.setVisibleOrGone(!list.isNullOrEmpty())
    }

    /**
     * The picked (or just received and usable) coupon goes to the pay page, and the page closes.
     */
    fun selectCoupon(coupon: CouponInfo) = runOnMain {
        isUnUse = false
        presenter.selectedCouponId = coupon.couponId
        notifySelected(coupon)
        dismiss()
    }

    fun showReceiveTip(coupon: CouponInfo) = runOnMain {
        PageManager.with(getActivity2()).showIfNotShown(CouponTipDialog(), metaApp)
    }

    /**
     * Receiving this coupon needs a captcha first; the coupon is received with its result.
     */
    fun startVerification(code: String, extra: String, bizCode: String) = runOnMain {
        PageManager.with(getActivity2()).putParam(bizCode, "_GAME_PAGE_DATA_")
            .show(WordCaptchaFragment(metaApp, VerifyCallback(code, extra)), metaApp)
    }

    fun showReceiveFailed(message: String?) = runOnMain {
        ToastUtil2.showToastIfNotEmpty(message)
    }

    private fun notifySelected(coupon: CouponInfo?) {
        val received = presenter.getReceivedCoupons()
        val usable = received?.filterTo(ArrayList()) { presenter.isCouponUsable(it) }
        val tipText = when {
            coupon == null -> metaApp.getString(R.string.pay_coupon_null)
            coupon.couponType == 1 -> metaApp.getString(R.string.pay_coupon_number, formatVersion(coupon.deductionAmount))
            else -> {
                val dis = coupon.discount
                val disStr = if (dis * 10f % 10f == 0f) (dis * 10f / 10f).toInt().toString() else (dis * 10f / 10f).toString()
                metaApp.getString(R.string.coupon_discount, disStr)
            }
        }
        listener.onCouponSelected(isUnUse, coupon, received, usable, tipText)
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    inner class VerifyCallback(private val code: String, private val extra: String) : WordCaptchaFragment.OnVerifyListener {
        override fun onVerify(result: String) {
            presenter.receiveCoupon(code, extra, result)
        }
    }
}
