/*
 * Floating-window content for the real-name prompt, built from a RealNameDisplayBean. createView
 * inflates the layout into binding, and onViewAttached, which depends on it, fills in the message,
 * an optional reward image, a tappable notice link and two buttons labelled by ButtonLabels. The
 * two buttons pass this instance to ActionClickListener and RealNameSubmitClick2. Showing the
 * window and tapping the notice both send analytics whose parameters come from getTrackParams,
 * built on the launch ResIdBean of the current app package.
 */
package realname

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.model.realname.RealNameDisplayBean
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.filterNonNullValues
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.kv.MetaKVStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.viewbinding.RealNameDialogBinding

class RealNameDialogContent(val bean: RealNameDisplayBean) : BaseFloatingWindow(), KoinComponent {

    /**
     * Assigned only in onViewAttached, so reading it before the view is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var action: ButtonLabels

    private val h5ConfigLazy by inject<H5PageConfigInteractor>()

    private val settings: MetaKVStore by inject()

    /**
     * Resolved once when the object is constructed. It falls back to an empty ResIdBean when no
     * launch bean is stored for the package.
     */
    private val resIdBean = settings.analyticKV.getLaunchResIdBean(getAppPackage()) ?: ResIdBean()

    private lateinit var binding: RealNameDialogBinding

    override fun createView(inflater: LayoutInflater): View {
        binding = RealNameDialogBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_real_name_exit, null, false)
        )
        return binding.root
    }

    override fun onViewAttached(v: View) {
        action = ButtonLabels()

        binding.tvRealNameTitle.setVisibilityAnimatedPartial(false)

        binding.ivRealNameState.apply {
            setVisibilityAnimatedPartial(true)
            Glide.with(this.context).asGif().load("https://cdn.media.example/1654049503900_919.gif")
                .into(this)
        }

        binding.tvRealNameContent.text = bean.message
        // A null URL and an empty URL are treated the same way, and the arrow and reward image are
        // always shown or hidden together.
        val isEmptySkinUrl = bean.skinVip.imgUrl.isNullOrEmpty()
        if (isEmptySkinUrl) {
            binding.ivRealNameRewardArrow.setVisibility(View.GONE)
            binding.ivRealNameReward.setVisibility(View.GONE)
        } else {
            Glide.with(binding.root).load(bean.skinVip.imgUrl).into(binding.ivRealNameReward)
            binding.ivRealNameRewardArrow.setVisibility(View.VISIBLE)
            binding.ivRealNameReward.setVisibility(View.VISIBLE)
        }

        binding.tvRealNameDetail.apply {
            // The trailing lambda is the click action handed to createClickableText. It opens H5
            // config item 13 in MainActivity and reports button position 3.
            text = AlipayInstallChecker.createClickableText(
                getString(R.string.real_name_show_detail),
                getString(R.string.real_name_dialog_notice)){
                val item = h5ConfigLazy.getItem(13)
                RealName.jumpToMainWithUrl(getAppPackage(), item.url, item.title)
                trackClick(this@RealNameDialogContent, 3, bean.message)
            }
            // LinkMovementMethod is needed for clickable spans in a TextView to receive taps at
            // all.
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.tvRealNameLeft.apply {
            text = action.getPrimaryLabel()
            setClickListener(ActionClickListener(this@RealNameDialogContent))
        }
        binding.tvRealNameRight.apply {
            text = action.getContinueLabel()
            setClickListener(RealNameSubmitClick2(this@RealNameDialogContent))
        }
    }

    override fun show() {
        super.show()
        EventTracker.trackWithMap(EventCatalog.REAL_NAME_DIALOG_SHOW, getTrackParams())
    }

    /**
     * The extras are added after show_categoryid, so an extras key with that same name replaces
     * the category ID.
     */
    fun getTrackParams(): LinkedHashMap<String, Any> {
        val params = linkedMapOf<String, Any>(
        )
        params.put("show_categoryid", resIdBean.categoryID)
        @Suppress("UNCHECKED_CAST")
        params.putAll(filterNonNullValues(resIdBean.extras) as Map<String, Any>)
        return params
    }

    inner class ButtonLabels {
        fun getPrimaryLabel(): String {
            // Only source 1 chooses between the later and quit labels, depending on
            // isLaterButtonAction. Every other source gets the quit-pay label.
            if (bean.source == 1) {
                return if (AlipayInstallChecker.isLaterButtonAction()) {
                    getString(R.string.real_name_btn_later)
                } else {
                    getString(R.string.real_name_btn_quit)
                }
            } else {
                return getString(R.string.real_name_btn_quit_pay)
            }
        }

        fun getContinueLabel(): String {
            return getString(R.string.real_name_btn_continue_auth)
        }
    }

    companion object {
        fun trackClick(
            content: RealNameDialogContent,
            btnpos: Int,
            message: String
        ) {
            val params = linkedMapOf<String, Any>(
                "type" to content.bean.source + 9,
                "btnpos" to btnpos,
                "message" to message,
                "pkgname" to content.getAppPackage(),
            )
            // The dialog's parameters are merged last, so on any key clash they overwrite type,
            // btnpos, message or pkgname.
            params.putAll(content.getTrackParams())
            EventTracker.trackWithMap(EventCatalog.REAL_NAME_DIALOG_CLICK, params)
        }
    }

}
