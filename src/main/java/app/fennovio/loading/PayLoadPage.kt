/*
 * Shows a payment loading page with a drawable loaded through Glide and, when one is given, custom
 * text in the loading label. With auto-dismiss on, showing the page starts a coroutine that waits
 * for the "time" parameter and then dismisses the page on the main thread.
 */
package app.fennovio.loading

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.meta.box.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.page.BasePage

/**
 * 支付加载页面
 */
class PayLoadPage(
    private val metaApp: Application,
    private val loadingText: String?,
    private val autoDismiss : Boolean
) : BasePage() {

    /**
     * Keeps the layout's own loading text and dismisses the page after the delay.
     */
    constructor(application: Application) : this(application, null, true)

    override fun onPageShown() {
        // 延时关闭
        if (autoDismiss) {
            // Without a "time" parameter the delay is 5000 ms; the cast requires any stored value
            // to be a Long.
            val time = getParamOrDefault(5000L, "time") as Long
            GlobalScope.launch {
                delay(time)
                withContext(Dispatchers.Main) {
                    dismiss()
                }
            }
        }
    }

    override fun initView(view: View) {
        // 设置文案
        if (loadingText != null) {
            val tvLoading = view.findViewById<TextView>(R.id.tv_loading)
            tvLoading.text = loadingText
        }
        // 加载图片
        val imgPayLoad = view.findViewById<ImageView>(R.id.img_pay_load)
        Glide.with(metaApp)
            .load(R.drawable.icon_pay_loading)
            .into(imgPayLoad)

    }

    override fun getLayoutId(): Int {
        return R.layout.view_pay_loading
    }

    override fun getLandscapeLayoutId(): Int {
        return R.layout.view_pay_loading
    }

    override fun getWidth(): Int {
        return -1
    }


}
