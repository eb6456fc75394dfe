/*
 * Runs a full-screen invite panel that slides and tilts in when its views are bound, and plays a
 * reverse animation before dismissing. A vertical pager with swiping turned off holds two pages.
 * Two tab labels switch the pages, and each one calls updateTabSelection so the selected state,
 * indicator visibility and an optional bounce stay in step with the page. Three share entries each
 * get a handler built with the dialog. The share view model reports results through two LiveData
 * streams observed for the view's lifetime. The last indicator animator is kept in a field so it
 * can be cancelled when the view is destroyed.
 */
package app.solsanex

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseDialogFragment
import app.ui.ViewPager2StateFix
import app.viewbinding.InvitePanelBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.ui.editor.photo.invite.SolsaNexPagerAdapter
import com.meta.box.util.extension.setClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class SolsaNexDialog : BaseDialogFragment() {
    override fun getBinding2(): InvitePanelBinding = binding

    override fun isFullScreenLayout(): Boolean = true

    override fun getWindowHeight(): Int = -1

    override fun isImmersiveMode(): Boolean = true

    /**
     * The binding inflates from the dialog's own layoutInflater with no parent; getBinding2
     * returns this same instance.
     */
    override val binding by FragmentViewBindingProperty(this) { InvitePanelBinding.inflate(layoutInflater) }

    val viewModel: ShareViewModel by viewModel()
    /**
     * The interactor is resolved lazily from the Koin scope, so the first tab tap with animation
     * performs the lookup.
     */
    private val soundInteractor: RalviLiaInteractor by lazy { getKoinScope().get() }

    /**
     * Holds only the most recent indicator bounce so onDestroyView can cancel it.
     */
    private var indicatorAnimator: ObjectAnimator? = null

    override fun onFirstCreated() {}

    /**
     * Entry animation: slides in from one screen width to 0 over 300 ms, fades from 0.3 to full
     * over 100 ms, and tilts to -10 degrees over 200 ms and back over the next 200 ms.
     */
    override fun bindViews() {
        view?.let {
            ObjectAnimator.ofFloat(it, View.TRANSLATION_X, requireContext().resources.displayMetrics.widthPixels.toFloat(), 0f).apply {
                duration = 300
                start()
            }
            ObjectAnimator.ofFloat(it, View.ALPHA, 0.3f, 1f).apply {
                duration = 100
                start()
            }
            ObjectAnimator.ofFloat(it, View.ROTATION, 0f, -10f).apply {
                duration = 200
                start()
            }
            // The 200 ms start delay makes this return rotation begin as the first one ends, so
            // the tilt finishes at 400 ms.
            ObjectAnimator.ofFloat(it, View.ROTATION, -10f, 0f).apply {
                duration = 200
                startDelay = 200
                start()
            }
        }
        Glide.with(this)
            .load("https://cdn.images.example/1685609208453_044.png")
            .into(binding.panelStripe)
        binding.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Swiping is off, so the page changes only through the tab click handlers, which also
        // update the tab state.
        binding.invitePager.isUserInputEnabled = false
        binding.invitePager.orientation = ViewPager2.ORIENTATION_VERTICAL
        ViewPager2StateFix.setAdapterWithStateFix(
            binding.invitePager,
            SolsaNexPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        )
        binding.tabAllText.setClickListener {
            updateTabSelection(0, true)
            binding.invitePager.currentItem = 0
        }

        binding.tabFriendText.setClickListener {
            updateTabSelection(1, true)
            binding.invitePager.currentItem = 1
        }

        // Page 0 is set without smooth scrolling and the tab is marked without animation, so
        // opening plays no click sound or bounce.
        binding.invitePager.setCurrentItem(0, false)
        updateTabSelection(0, animate = false)

        binding.shareHeader.llWX.setClickListener(WeChatShareClick(this))
        binding.shareHeader.llQQ.setClickListener(QqShareClick(this))
        binding.shareHeader.llCopyLink.setClickListener(LinkShareClick(this))

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.shareResultCallback.observe(viewLifecycleOwner, ShareResultHandler(this))
        // A copied link has its own toast; any other platform tells whether the share went through.
        viewModel.shareCompleteCallback.observe(viewLifecycleOwner) { result ->
            val (item, success) = result
            if (item.platform == SharePlatformType.Link) {
                ShareLinkCopiedToast(this)(result)
            } else {
                val resId = if (success) R.string.share_already else R.string.share_cancel
                Toast.makeText(requireContext(), requireContext().resources.getString(resId), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * With no view there is nothing to animate, so the dialog dismisses at once instead of
     * launching on viewLifecycleOwner, which would throw without a view.
     */
    override fun dismissAllowingStateLoss() {
        if (view == null) {
            super.dismissAllowingStateLoss()
            return
        }
        // Exit animation: tilts to 10 degrees and back over 400 ms; from 200 ms it slides out by
        // one screen width over 300 ms and fades to 0.3 over 100 ms.
        viewLifecycleOwner.lifecycleScope.launch {
            view?.let {
                ObjectAnimator.ofFloat(it, View.ROTATION, 0f, 10f).apply {
                    duration = 200
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = 1
                    start()
                }
                ObjectAnimator.ofFloat(it, View.TRANSLATION_X, 0f, requireContext().resources.displayMetrics.widthPixels.toFloat()).apply {
                    duration = 300
                    startDelay = 200
                    start()
                }
                ObjectAnimator.ofFloat(it, View.ALPHA, 1f, 0.3f).apply {
                    duration = 100
                    startDelay = 200
                    start()
                }
                // The suspension ends at 400 ms, while the slide would run to 500 ms, so the
                // dismissal starts before the slide finishes.
                delay(400)
            }
            super.dismissAllowingStateLoss()
        }
    }

    /**
     * Index 0 is the all tab and 1 the friend tab; any other index deselects both and hides both
     * indicators.
     */
    fun updateTabSelection(index: Int, animate: Boolean) {
        // 修改选中状态
        binding.tabAllText.isSelected = index == 0
        binding.tabFriendText.isSelected = index == 1

        binding.allIndicator.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.friendIndicator.visibility = if (index == 1) View.VISIBLE else View.GONE

        // An indicator is picked only when animate is true, so a call with animate false never
        // plays the sound or the bounce.
        val selectedEl = when {
            index == 0 && animate -> binding.allIndicator
            index == 1 && animate -> binding.friendIndicator
            else -> null
        }

        selectedEl?.let { indicator ->
            soundInteractor.loadFamilyVoice("click.mp3")
            indicator.scaleY = 0.7f
            // Example: updateTabSelection(1, true) selects the friend tab, shows its indicator,
            // plays the click sound and scales it 0.7 to 1 to 0.7 to 1 over 500 ms with
            // deceleration.
            indicatorAnimator = ObjectAnimator.ofFloat(indicator, View.SCALE_Y, 0.7f, 1f, 0.7f, 1f).apply {
                interpolator = DecelerateInterpolator(0.7f) // factor = 0.7
                duration = 500
                start()
            }
        }
    }

    /**
     * The bounce is cancelled before the view goes away, so it does not keep running on a detached
     * indicator.
     */
    override fun onDestroyView() {
        indicatorAnimator?.cancel()
        indicatorAnimator = null
        super.onDestroyView()
    }
}
