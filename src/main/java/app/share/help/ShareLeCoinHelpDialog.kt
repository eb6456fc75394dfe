/*
 * Shows a centered dialog that an outside touch does not close. It reads a ShareLeCoinHelpInfo
 * from the arguments, shows a banner and the HTML text, and sends a share-help request through
 * ShareLeCoinHelpViewModel when the go button is tapped. On success it toasts and closes. On
 * failure it toasts the returned message and stays open.
 */
package app.share.help

import android.text.Html
import android.view.Gravity
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.share.ShareLeCoinHelpInfo
import com.meta.box.util.extension.setClickListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import app.ui.base.BaseDialogFragment
import app.util6.ToastUtil2
import app.viewbinding.DialogAppShareHelpBinding
import app.viewbinding.property.FragmentViewBindingProperty
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * help me 分享帮助弹窗
 */
class ShareLeCoinHelpDialog : BaseDialogFragment() {

    companion object {}

    override val binding: DialogAppShareHelpBinding by FragmentViewBindingProperty(this) {
        DialogAppShareHelpBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_app_share_help,
                null,
                false
            )
        )
    }

    private val viewModel by viewModel<ShareLeCoinHelpViewModel>()

    override fun isCanceledOnTouchOutside() = false

    override fun getBinding2(): DialogAppShareHelpBinding = binding

    override fun getGravity(): Int = Gravity.CENTER

    override fun onFirstCreated() {
    }

    override fun bindViews() {
        // Without "key_info" the dialog closes at once, before any tracking, image loading or
        // observers.
        val shareLeCoinHelpInfo = arguments?.getParcelable<ShareLeCoinHelpInfo>("key_info")
        if (shareLeCoinHelpInfo == null) {
            Logger2.i( "参数为空")
            dismissAllowingStateLoss()
            return
        }

        EventTracker.trackEvent(EventCatalog.SHARE_LECOIN_HELP_SHOW)
        Glide.with(binding.ivBanner).load("https://cdn.games.example/1680766912464_152.png").into(binding.ivBanner)
        // The text is parsed as HTML, so any markup in it shows as styled text.
        val fromHtml = Html.fromHtml(shareLeCoinHelpInfo.text)
        binding.tvContent.text = fromHtml

        binding.ivCloseDialog.setClickListener {
            // The close button is tracked with type 1 before dismissing.
            EventTracker.trackEvent(EventCatalog.SHARE_LECOIN_HELP_CLICK, "type" to 1)
            dismissAllowingStateLoss()
        }

        binding.ivGoBtn.setClickListener {
            // Each tap starts a new request, and its response arrives through the observer below.
            viewModel.doShareHelp(shareLeCoinHelpInfo.activityTemplateId, shareLeCoinHelpInfo.authorUuid)
        }

        // Tied to the view lifecycle, so updates stop once the dialog's view is destroyed.
        viewModel.result.observe(viewLifecycleOwner){
            when{
                // A null result, or data that is false or null, counts as failure, and the
                // possibly null message is passed to the toast helper.
                it?.data != true -> {
                    ToastUtil2.showToastIfNotEmpty(it?.message)
                }

                else -> {
                    ToastUtil2.showToastRes(R.string.share_lecoin_help_success)
                    dismissAllowingStateLoss()
                }
            }
        }
    }
}
