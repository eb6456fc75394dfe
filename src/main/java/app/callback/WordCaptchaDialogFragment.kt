/*
 * Dialog that shows a word or rotate captcha, loads it through WelfareCaptchaViewModel, and hands
 * the verification data to the listener given in show before dismissing. Each layout reports back
 * through the Listener2 methods: onMessage submits an answer, onRefresh reloads, and onStart2
 * closes. Observers on the two LiveData pick the visible layout, hide loading, and on a failed
 * check pause the captcha and reload it after a delay. activeCaptchaView follows the type of
 * whichever captcha loaded last.
 */
package app.callback

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseDialogFragment
import app.util6.ToastUtil2
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.DialogFragmentWordCaptchaBinding
import com.meta.box.util.extension.setSize
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class WordCaptchaDialogFragment : BaseDialogFragment(), Listener2 {

    override val binding: DialogFragmentWordCaptchaBinding by FragmentViewBindingProperty(this) {
        DialogFragmentWordCaptchaBinding.bind(layoutInflater.inflate(R.layout.dialog_fragment_word_captcha, null, false))
    }

    override fun getGravity(): Int = Gravity.CENTER
    override fun isCanceledOnTouchOutside(): Boolean = false
    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    private val viewModel: WelfareCaptchaViewModel by viewModel()
    /**
     * Set by show before the dialog appears; while null, the result is dropped.
     */
    private var resultListener: ((String) -> Unit)? = null
    /**
     * Pending delayed retry; it is cancelled before a new one starts so failures don't stack
     * reloads.
     */
    private var verifyJob: Job? = null

    /**
     * Falls back to the word layout while no captcha is loaded.
     */
    private val activeCaptchaView: Callback2
        get() = if (viewModel.isRevolveType()) binding.imageRotateLayout else binding.wordLayout

    override fun onFirstCreated() {
        loadCaptcha()
    }

    override fun bindViews() {
        binding.wordLayout.setActionCallback(this)

        // 宽度为屏幕的 80%
        val windowWidth = (resources.displayMetrics.widthPixels * 0.80).toInt()
        binding.wordLayout.setSize(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.imageRotateLayout.setSize(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.imageRotateLayout.setActionCallback(this)
        // On load, hides the spinner and starts the active view; a null captcha shows the message
        // and closes the dialog.
        viewModel.captchaLiveDataPublic.observe(viewLifecycleOwner) {
            binding.loadingView.gone(true)
            activeCaptchaView.start()
            val info = it.first
            if (info != null) {
                if (info.type == "revolve") {
                    binding.wordLayout.gone(true)
                    binding.imageRotateLayout.setVisibilityAnimatedPartial()
                    binding.imageRotateLayout.bindCaptchaInfo(info)
                } else {
                    binding.wordLayout.setVisibilityAnimatedPartial()
                    binding.imageRotateLayout.gone(true)
                    binding.wordLayout.bindCaptchaInfo(info)
                }
            } else {
                ToastUtil2.showToast(it.second)
                dismissAllowingStateLoss()
            }
        }
        viewModel.resultLiveDataPublic.observe(viewLifecycleOwner) {
            binding.loadingView.gone(true)
            if (it.first) {
                // Success implies non-empty data from checkCaptchaCoroutine; the empty string only
                // satisfies the non-null listener type.
                val verifyResult = it.second ?: ""
                activeCaptchaView.stop()
                resultListener?.invoke(verifyResult)
                dismissAllowingStateLoss()
            } else {
                // On failure the view is paused, and a reload follows after 1.5 s, tied to the
                // view lifecycle so it stops when the view is destroyed.
                activeCaptchaView.pause()
                verifyJob?.cancel()
                verifyJob = viewLifecycleOwner.lifecycleScope.launch {
                    verifyFailedRetryCoroutine(this@WordCaptchaDialogFragment)
                }
            }
        }
    }

    override fun onStart2() {
        dismissAllowingStateLoss()
    }

    override fun onRefresh() {
        activeCaptchaView.clear()
        loadCaptcha()
    }

    /**
     * Called by a layout with the answer; shows loading until resultLiveData fires.
     */
    override fun onMessage(result: String) {
        binding.loadingView.setVisibilityAnimatedPartial()
        binding.loadingView.showLoading(false)
        viewModel.checkCaptcha(result)
    }

    private fun loadCaptcha() {
        // A captcha is already shown: let its view reload in place instead of the full loading view
        if (viewModel.captchaLiveData.value?.first?.type != null) {
            activeCaptchaView.resume()
        } else {
            binding.loadingView.setVisibilityAnimatedPartial()
            binding.loadingView.showLoading(false)
        }
        // The request runs either way; the captcha observer ends the loading state.
        viewModel.loadCaptcha()
    }

    companion object {

        /**
         * The fragment is created here so the listener is set before show commits.
         */
        fun show(fragmentManager: FragmentManager, listener: (String) -> Unit) {
            val fragment = WordCaptchaDialogFragment()
            fragment.resultListener = listener
            fragment.show(fragmentManager, "WordCaptchaDialogFragment")
        }
    }
}
