/*
 * Base fragment for three in-place notice overlays: a titled two-button notice, a stacked
 * top/bottom button notice and a single-button notice. Each overlay is inflated on first use from
 * a ViewStub that a subclass supplies by overriding the matching getter. Its binding is then kept,
 * so later calls only rebind text, visibility, icon and click handlers. Every show method first
 * hides the other two overlays, so at most one is visible after it returns, and a null stub leaves
 * none shown.
 */
package app.ui.notice

import android.view.ViewStub
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.ui.base.BaseFragment
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrGone
import app.viewbinding.DialogV2Binding
import app.viewbinding.NoticeDialogBinding
import app.viewbinding.TwoButtonDialogBinding2

abstract class BaseNoticeDialog : BaseFragment() {
    // 双按钮带标题通用弹窗
    lateinit var simpleBinding: TwoButtonDialogBinding2

    /**
     * Null until showSimpleV2 first inflates its stub; afterwards the same binding is reused.
     */
    var noticeBinding: DialogV2Binding? = null

    /**
     * Null until showSingleButtonNotice first inflates its stub, then reused on every later call.
     */
    var noticeSingleButtonBinding: NoticeDialogBinding? = null

    /**
     * Guarded by isInitialized because simpleBinding is lateinit; before the first
     * showSimpleNotice this does nothing.
     */
    fun hideSimpleNotice() {
        if (::simpleBinding.isInitialized) {
            simpleBinding.root.gone(true)
        }
    }

    /**
     * 通用双按钮带标题弹窗
     * @param icon 弹窗图标
     * @param title 弹窗标题
     * @param content 弹窗内容
     * @param leftText 弹窗左按钮文案
     * @param rightText 弹窗右按钮文案
     * @param leftCallback 弹窗左按钮回调
     * @param rightCallback 弹窗右按钮回调
     * @param showLeft 是否显示左按钮
     * @param showRight 是否显示右按钮
     */
    fun showSimpleNotice(
        @DrawableRes icon: Int,
        title: String,
        content: String,
        leftText: String,
        rightText: String,
        leftCallback: () -> Unit,
        rightCallback: () -> Unit,
        showLeft: Boolean,
        showRight: Boolean
    ) {
        // The other overlays are hidden before the stub check, so a null simpleStub leaves no
        // notice showing.
        noticeBinding?.root?.gone(true)
        noticeSingleButtonBinding?.root?.gone(true)
        val stub = simpleStub ?: return
        // A ViewStub can be inflated only once, so inflation happens only while the lateinit
        // binding is still unset.
        if (!::simpleBinding.isInitialized) {
            simpleBinding = TwoButtonDialogBinding2.bind(stub.inflate())
        }
        simpleBinding.root.isVisible = true
        simpleBinding.titleText.text = title
        // An empty title hides the title view rather than showing a blank row.
        simpleBinding.titleText.isVisible = title.isNotEmpty()
        simpleBinding.contentText.text = content
        simpleBinding.leftButtonText.text = leftText
        simpleBinding.leftButtonText.isVisible = showLeft
        simpleBinding.leftButtonText.setClickListener {
            leftCallback()
        }
        simpleBinding.rightButtonText.text = rightText
        simpleBinding.rightButtonText.isVisible = showRight
        simpleBinding.rightButtonText.setClickListener {
            rightCallback()
        }
        // Only a positive resource id shows the image; 0 or -1, as passed by
        // showNoticeWithoutIcon, hides it and skips setImageResource.
        simpleBinding.stateImage.isVisible = icon > 0
        if (icon > 0) {
            simpleBinding.stateImage.setImageResource(icon)
        }
    }

    /**
     * 显示上下双按钮提示弹窗
     * @param icon 弹窗图标
     * @param title 弹窗标题
     * @param content 弹窗内容
     * @param top 上按钮文案
     * @param topAction 上按钮回调
     * @param bottom 下按钮文案
     * @param bottomAction 下按钮回调
     */
    fun showSimpleV2(
        @DrawableRes icon: Int,
        title: String,
        content: String,
        top: String,
        topAction: () -> Unit,
        bottom: String,
        bottomAction: () -> Unit
    ) {
        hideSimpleNotice()
        noticeSingleButtonBinding?.root?.gone(true)
        val stub = simpleV2Stub ?: return
        // Reuses the cached binding when present, since inflating the stub a second time would
        // fail.
        val binding = noticeBinding ?: DialogV2Binding.bind(stub.inflate())
        noticeBinding = binding
        binding.root.isVisible = true
        binding.ivStateV2.isVisible = icon > 0
        if (icon > 0) {
            binding.ivStateV2.setImageResource(icon)
        }
        binding.titleV2.text = title
        binding.titleV2.isVisible = title.isNotEmpty()
        binding.contentV2.text = content
        // Unlike showSimpleNotice, an empty content string also hides the content view here.
        binding.contentV2.isVisible = content.isNotEmpty()
        binding.btnTop.text = top
        binding.btnTop.setClickListener {
            topAction()
        }
        binding.btnBottom.text = bottom
        binding.btnBottom.setClickListener {
            bottomAction()
        }
    }

    /**
     * 显示通用单按钮提示弹窗
     * @param content 提示文案
     * @param jumpText 跳转按钮文案
     * @param jumpCallback 跳转按钮回调
     * @param sureText 确认按钮文案
     * @param sureCallback 确认回调
     * @param icon 弹窗图标
     */
    fun showSingleButtonNotice(
        content: String,
        jumpText: String?,
        jumpCallback: () -> Unit,
        sureText: String,
        sureCallback: () -> Unit,
        @DrawableRes icon: Int,
    ) {
        hideSimpleNotice()
        noticeBinding?.root?.gone(true)
        noticeSingleButtonBinding?.root?.gone(true)
        val stub = singleButtonStub ?: return
        // The cached binding avoids inflating singleButtonStub twice; the first call stores it for
        // reuse.
        val binding = noticeSingleButtonBinding ?: NoticeDialogBinding.bind(stub.inflate())
        noticeSingleButtonBinding = binding
        binding.root.isVisible = true
        binding.ivIcon.isVisible = icon > 0
        if (icon > 0) {
            binding.ivIcon.setImageResource(icon)
        }
        binding.tvContent.text = content
        // The jump button shows only for non-null, non-empty jumpText; the sure button's
        // visibility is never changed here.
        binding.tvJump.isVisible = !jumpText.isNullOrEmpty()
        binding.tvJump.text = jumpText
        binding.tvJump.setClickListener {
            jumpCallback()
        }
        binding.tvSure.text = sureText
        binding.tvSure.setClickListener {
            sureCallback()
        }
    }

    /**
     * Subclasses override this to enable showSimpleNotice; the default null makes that call hide
     * the other overlays and return.
     */
    open val simpleStub: ViewStub?
        get() = null

    /**
     * Same contract for showSingleButtonNotice: null by default, so nothing is shown unless
     * overridden.
     */
    open val singleButtonStub: ViewStub?
        get() = null

    /**
     * Override to return the stub used by showSimpleV2.
     */
    open val simpleV2Stub: ViewStub?
        get() = null

    companion object {
        /**
         * 显示通用双按钮带标题弹窗（无图标）
         * @param title 弹窗标题
         * @param content 弹窗内容
         * @param leftText 弹窗左按钮文案
         * @param rightText 弹窗右按钮文案
         * @param leftCallback 弹窗左按钮回调
         * @param rightCallback 弹窗右按钮回调
         * @param showLeft 是否显示左按钮
         */
        fun BaseNoticeDialog.showNoticeWithoutIcon(
            title: String,
            content: String,
            leftText: String,
            showLeft: Boolean,
            rightText: String,
            leftCallback: () -> Unit,
            rightCallback: () -> Unit
        ) {
            // Passes icon -1 so the image is hidden, and forces showRight to true; only the left
            // button's visibility is left to the caller.
            showSimpleNotice(
                icon = -1,
                title = title,
                content = content,
                leftText = leftText,
                rightText = rightText,
                leftCallback = leftCallback,
                rightCallback = rightCallback,
                showLeft = showLeft,
                showRight = true
            )
        }
    }
}
