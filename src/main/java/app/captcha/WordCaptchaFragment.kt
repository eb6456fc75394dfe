/*
 * Runs a captcha page that fetches a challenge, shows it in either a rotate layout or a word
 * layout, sends the user's answer for checking, and reports a passed check to the verify listener
 * before closing. The page's show step makes a fresh presenter, registers this page as its
 * callback and starts loadCaptcha. Each fetch result comes back through onCaptchaInfo, and the
 * layouts deliver answers to onMessage, whose check result arrives in onCaptchaResult. The
 * presenter's captchaResult holds the current challenge, and its type decides which layout
 * currentLayout returns. initView must run before any layout accessor, since those fields are
 * lateinit.
 */
package app.captcha

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.callback.Callback2
import app.callback.Listener2
import app.image.AesEncryptUtil
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.captcha.CaptchaInfo
import com.meta.box.ui.view.LoadingView
import com.meta.box.ui.view.captcha.ImageRotateVerifyLayout
import com.meta.box.ui.view.captcha.WordCaptchaLayout
import com.meta.box.util.extension.setSize
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import coupon.CouponPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.page.BasePage

class WordCaptchaFragment(private val metaApp: Application, listener: CouponPage.VerifyCallback) : BasePage(), CaptchaCallback,Listener2 {
    interface OnVerifyListener {
        fun onVerify(result: String)
    }

    private val listener: OnVerifyListener = listener
    private var presenter = WordCaptchaPresenter()
    /**
     * Posts the delayed reload after a failed check; suppressLint clears every pending post on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun onStart2() {
        suppressLint()
    }

    override fun onPageShown() {
        // Replacing the presenter drops any earlier captchaResult, so the first loadCaptcha after
        // showing sees a null type and shows the loading view.
        presenter = WordCaptchaPresenter()
        // Page data passed to getCaptcha; a null value is sent as an empty string.
        val gameData = getParamOrDefault("", "_GAME_PAGE_DATA_") as String?
        presenter.listener = this
        presenter.pageData = gameData
        loadCaptcha()
    }

    override fun initView(view: View) {
        mLoadingView = view.findViewById(R.id.loading_view)
        mWordLayout = view.findViewById(R.id.word_layout)
        wordLayout().setActionCallback(this)
        // Converts 330 dp to pixels, rounding by adding 0.5 before truncating: at density 3, 990.5
        // becomes 990.
        mWordLayout.setSize((330 * metaApp.resources.displayMetrics.density + 0.5f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT)

        mImageRotateLayout = view.findViewById(R.id.image_rotate_layout)
        imageRotateLayout().setSize((330 * metaApp.resources.displayMetrics.density + 0.5f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT)
        imageRotateLayout().setActionCallback(this)

    }

    override fun getLayoutId(): Int = R.layout.view_word_captcha

    override fun getLandscapeLayoutId(): Int = R.layout.view_word_captcha

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    private lateinit var mLoadingView: LoadingView
    private lateinit var mImageRotateLayout: ImageRotateVerifyLayout
    private lateinit var mWordLayout: WordCaptchaLayout

    fun imageRotateLayout(): ImageRotateVerifyLayout = mImageRotateLayout
    fun loadingView(): LoadingView = mLoadingView
    /**
     * Before any captcha is loaded the type is null, so this returns the word layout.
     */
    fun currentLayout(): Callback2 {
        return if (presenter.isRevolveCaptcha()) imageRotateLayout() else wordLayout()
    }

    fun wordLayout(): WordCaptchaLayout = mWordLayout

    private fun loadCaptcha() {

        // A null type means nothing is loaded yet, so loading is shown; otherwise the current
        // layout is resumed while a new challenge is fetched.
        val type = presenter.captchaResult.value?.first?.type
        if (type == null) {
            loadingView().setVisibilityAnimatedPartial()
            loadingView().showLoading(false)
        } else {
            currentLayout().resume()
        }
        GlobalScope.launch(Dispatchers.IO) {
            presenter.captchaService.value.getCaptcha(presenter.pageData ?: "").collect {
                // Each emission is handled on the main thread, since LiveData's value setter must
                // be called there.
                withContext(Dispatchers.Main) {
                    val bean = it.data
                    // Fallback message, shown as a toast by onCaptchaInfo when no captcha data
                    // arrives.
                    val msg = it.message ?: "获取数据失败,请重试"
                    presenter.captchaResult.value = bean to msg
                    presenter.listener?.onCaptchaInfo(presenter.captchaResult.value!!)
                }
            }
        }
    }

    override fun onRefresh() {
        currentLayout().clear()
        loadCaptcha()
    }

    /**
     * On success the layout is stopped, the returned data goes to onVerify and the page closes. On
     * failure the layout is paused and a reload is queued for 1500 ms, after any earlier pending
     * post is removed so only one reload waits.
     */
    override fun onCaptchaResult(result: Pair<Boolean, String?>) {
        loadingView().gone(true)
        if (result.first) {
            val msg = result.second ?: ""
            currentLayout().stop()
            listener.onVerify(msg)
            suppressLint()
        } else {
            currentLayout().pause()
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({
                loadCaptcha()
            }, 1_500)
        }
    }

    override fun onCaptchaInfo(info: Pair<CaptchaInfo?, String?>) {
        loadingView().gone(true)
        // currentLayout already follows the type just stored by loadCaptcha.
        currentLayout().start()
        val bean = info.first
        if (bean != null) {
            if (bean.type == "revolve") {
                wordLayout().gone(true)
                imageRotateLayout().setVisibilityAnimatedPartial()
                imageRotateLayout().bindCaptchaInfo(bean)
            } else {
                wordLayout().setVisibilityAnimatedPartial()
                imageRotateLayout().gone(true)
                wordLayout().bindCaptchaInfo(bean)
            }
        } else {
            // With no captcha data, the message is toasted and the page closes.
            ToastUtil2.showToastIfNotEmpty(info.second)
            suppressLint()
        }
    }

    override fun onMessage(result: String) {
        loadingView().setVisibilityAnimatedPartial()
        loadingView().showLoading(false)
        val token = presenter.captchaResult.value?.first?.token
        // Without a token from the loaded captcha, no check is sent.
        token ?: return
        val random = presenter.captchaResult.value?.first?.random
        val isRevolve = presenter.isRevolveCaptcha()
        // word captcha answers are encrypted with the server-provided random key
        val rotate = if (!random.isNullOrEmpty() && !isRevolve) {
            AesEncryptUtil.encrypt(result, random)
        } else {
            null
        }
        // A revolve answer goes unencrypted as the position, with the encrypted argument null.
        val position = if (isRevolve) result else null
        GlobalScope.launch(Dispatchers.IO) {
            presenter.captchaService.value.checkCaptcha(rotate, token, position).collect {
                withContext(Dispatchers.Main) {
                    // Passes only when the call succeeds and returns non-empty data, which becomes
                    // the message passed on through onVerify.
                    presenter.listener?.onCaptchaResult((it.isSuccess && !it.data.isNullOrEmpty()) to it.data)
                }
            }
        }
    }

    private fun suppressLint() {
        // Clearing pending posts first keeps a queued reload from running after the page is
        // dismissed.
        mainHandler.removeCallbacksAndMessages(null)
        dismiss()
    }
}
