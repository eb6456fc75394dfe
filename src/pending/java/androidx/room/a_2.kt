/*
 * Runs one of six small UI or cleanup actions on the single captured value b, chosen by the tag a.
 * Any tag above 4 takes the last branch.
 */
package androidx.room

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.meta.box.ui.archived.ArchivedMyBuildFragment
import com.meta.box.ui.view.captcha.WordImageView
import ad.interstitial.callback.InterstitialCallbackImpl
import app.lifecycle4.FragmentResumeHelper

class a_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val autoCloser = b as AutoCloser
                // Delegates to AutoCloser's static helper with the instance.
                AutoCloser.b(autoCloser)
                return
            }
            1 -> {
                val interstitialCallbackImpl = b as InterstitialCallbackImpl
                interstitialCallbackImpl.invokeCallback()
                return
            }
            2 -> {
                val binding = b as ArchivedMyBuildFragment
                // Jumps to page index 1 without a smooth-scroll animation.
                binding.requireBinding().viewPager.setCurrentItem(1, false)
                return
            }
            3 -> {
                val requestView = b as View
                requestView.rotation = 0f
                return
            }
            4 -> {
                val wordImageView = b as WordImageView
                wordImageView.reset()
                return
            }
            else -> {
                val helper = b as FragmentResumeHelper
                val decorView: ViewGroup = helper.decorView
                val viewBg: ImageView = helper.viewBg
                // The background view is detached first, and its alpha is then reset to fully
                // opaque on the same object, so it is back to 1 before any later reuse.
                decorView.removeView(viewBg)
                val background: View = helper.viewBg
                background.alpha = 1.0f
                return
            }
        }
    }
}
