/*
 * Shows a guide overlay as a wrap-content floating window near the top-left, loads a GIF into it
 * and counts up to five seconds on a main-thread handler. initView binds the layout, wires the
 * close button, reports the show event and posts the first tick. Each tick with arg1 0 re-posts
 * itself until five seconds pass, then dismisses the page and reports an automatic close. A manual
 * close dismisses first and posts an arg1 1 message so the close report carries the elapsed time.
 * Every message uses what 100, which reportClose removes to stop the countdown.
 */
package fendaren

import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.viewbinding.GuideBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import kotlin.jvm.internal.AppHelpers
import logging.Logger2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ui.page.BasePage
import ui.page.PageDisplayer

class GarteViaFendaRen(
    application: Application
) : BasePage() {

    private lateinit var binding: GuideBinding

    /**
     * Messages are told apart by arg1, not by what; what 100 serves only as the key that
     * reportClose removes.
     */
    private val timerHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.arg1) {
                0 -> { // 每秒开始会执行
                    // The first tick arrives one second after initView and makes this 1000; ticks
                    // at 1000 through 4000 re-post, and the fifth reaches 5000, fails the check
                    // and closes the page after about five seconds.
                    elapsedMillis += 1000L
                    if (elapsedMillis < 5 * 1000L) { // 最大引导时长5秒
                        Logger2.instance.info("开始倒计时。。。。。。。${elapsedMillis}")
                        val msg = Message()
                        msg.what = 100
                        msg.arg1 = 0 // 用于标识倒计时
                        timerHandler.sendMessageDelayed(msg, 1 * 1000L)
                    } else { // 倒计时结束自动隐藏
                        dismiss()
                        // 定时器隐藏关闭
                        reportClose(0, 0L)
                    }
                }

                1 -> { // 手动点击关闭按钮
                    // 手动关闭
                    reportClose(1, elapsedMillis)
                }
            }
        }
    }

    /**
     * Declared below the handler but read only when messages run, after construction; it counts
     * whole seconds in milliseconds and is never reset.
     */
    private var elapsedMillis = 0L

    /**
     * Removing what 100 drops any pending tick, so after either kind of close no further countdown
     * step fires; close_time is added only for a manual close.
     */
    private fun reportClose(closeType: Int, closeTime: Long) {
        timerHandler.removeMessages(100)
        val map = hashMapOf<String, Any>()
        map["close_type"] = closeType // 0-定时器自动隐藏，1-手动关闭
        if (closeType == 1) {
            map["close_time"] = closeTime // 手动隐藏时需要上报关闭时间
        }
        EventTracker.trackWithMap(EventCatalog.FIRST_RECHARGE_GUIDE_CLOSE, map)
    }

    override fun displayView(context: Context, view: View) {
        val layoutParam = WindowManager.LayoutParams().apply {
            this.width = WindowManager.LayoutParams.WRAP_CONTENT //窗口的宽和高
            this.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.flags = 201654568
            this.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
            this.gravity = Gravity.START or Gravity.TOP  //调整悬浮窗口至左上角
            // Only a vertical offset of 160dp is set, so the window stays at the left edge with x
            // 0.
            this.y = AppHelpers.dpToPx(160)
            this.format = PixelFormat.TRANSLUCENT //透明效果
        }
        PageDisplayer.displayViewWithParams(context, activity2, view, 0, layoutParam)
    }

    override fun onPageShown() {

    }

    override fun initView(view: View) {
        binding = GuideBinding.bind(view)
        // 关闭按钮
        binding.ivClose.setClickListener {
            // The page is dismissed before the message is handled, and the handler reads
            // elapsedMillis when it runs later on the main looper.
            dismiss()
            val msg = Message()
            msg.what = 100
            msg.arg1 = 1 // 用于标识手动关闭
            timerHandler.sendMessage(msg)
        }

        // The result is cast to String, so a non-String value here throws.
        val imageUrl = getParamOrDefault("https://cdn.guide.example/1666234090105_395.gif", "image_url") as String
        // DiskCacheStrategy.DATA keeps the downloaded GIF data in Glide's disk cache.
        Glide.with(binding.ivGuide).asGif().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.ivGuide)

        // 曝光
        EventTracker.trackEvent(EventCatalog.FIRST_RECHARGE_GUIDE_SHOW)

        // 启动定时器
        System.currentTimeMillis()
        val msg = Message()
        msg.what = 100
        msg.arg1 = 0 // 用于标识倒计时
        // Starts the countdown with one tick after one second.
        timerHandler.sendMessageDelayed(msg, 1 * 1000L)
    }

    override fun getLayoutId(): Int {
        return R.layout.floating_ball_first_recharge_guide
    }

    /**
     * Uses the same layout as portrait, so orientation does not change the guide.
     */
    override fun getLandscapeLayoutId(): Int {
        return R.layout.floating_ball_first_recharge_guide
    }

    override fun getWidth(): Int {
        return 0
    }
}
