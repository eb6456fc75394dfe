/*
 * Shows a bottom sheet whose peek height is 30% of the screen height. It fills a title and a brief
 * rule text with a tappable "游戏列表" link built through SpannableHelper. The link span opens a web
 * page whose address comes from H5PageConfigInteractor for id 109. The view binding inflates the
 * dialog_game_brief layout, and all content is set in onViewReady.
 */
package app.motivation

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.navigation.WebNavigator
import app.ui.base.BaseBottomSheetDialog
import app.util6.SpannableHelper
import app.viewbinding.DialogTalvoDorBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.util.extension.setClickListener
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

class TalvoDorDialog2 : BaseBottomSheetDialog() {
    override fun getTheme(): Int = R.style.CustomBottomDialog
    override fun getPageName(): String = "game_brief_dialog"
    private val interactor: H5PageConfigInteractor by inject()

    /**
     * Reads screen height from the Koin-registered Context rather than the dialog, so it works
     * before a view exists; e.g. 2400 px height gives 720.
     */
    override fun getInitialPeekHeight(): Int = (GlobalContext.get().get<Context>().resources.displayMetrics.heightPixels * 0.3f).toInt()
    override fun getPeekHeight(): Int = getInitialPeekHeight()

    override fun onFirstViewCreated() {
    }

    /**
     * Runs the given lambda on tap and draws in a fixed blue with no underline of its own; the
     * visible underline comes from the separate UnderlineSpan applied below.
     */
    class BriefLinkSpan(private val onClickAction: () -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            onClickAction.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor("#0083FA")
        }
    }

    /**
     * Inflates with a null parent, so layout params from the root view in XML are not applied by a
     * container at inflate time.
     */
    override val binding: DialogTalvoDorBinding by FragmentViewBindingProperty(this) {
        DialogTalvoDorBinding.bind(layoutInflater.inflate(R.layout.dialog_game_brief, null, false))
    }

    override fun onViewReady() {
        binding.tvTitle.setText(R.string.lbl_ad_free_coupon_statement)
        // Dismissing with state loss allowed avoids an exception when the tap arrives after the
        // host's state has been saved.
        binding.ivClose.setClickListener {
            dismissAllowingStateLoss()
        }
        val spannableHelper = SpannableHelper()
        spannableHelper.appendText("1、有效期：30天\n")
        spannableHelper.appendText("2、使用范围：可免除大多数游戏的弹出广告，乐园开屏广告除外，部分游戏广告无法去除，官方正在和该类游戏研发方协商处理，无法免广告的")
        spannableHelper.appendText("游戏列表")
        spannableHelper.appendColor(ContextCompat.getColor(requireContext(), R.color.color_0083FA))
        spannableHelper.appendClickable(
            BriefLinkSpan {
                // The config URL is read at tap time, not at bind time, and gets a fixed source
                // query appended; e.g. a base of "/page" becomes
                // "/page?source=motivation_tasks_page".
                val url = StringBuilder(interactor.getUrl(109L)).append("?source=motivation_tasks_page").toString()
                WebNavigator.openWebPage(
                    fragment = this,
                    url = url,
                    showTitle = false,
                )
            }
        )
        val spannableHelperUnderLine = UnderlineSpan()
        val builder = spannableHelper.builder
        val start = spannableHelper.start
        // Sets the span directly on the helper's builder, from the helper's start to start plus
        // its length, before appendBold and before the builder is assigned to the text view.
        builder.setSpan(spannableHelperUnderLine, start, spannableHelper.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableHelper.appendBold()
        binding.tvBrief.text = builder
        binding.tvBrief.movementMethod = LinkMovementMethod.getInstance() // 启用链接点击
    }
}
