/*
 * Shows a dialog with inbox and sent message lists in a vertical pager that changes page only
 * through the two tab labels. Each tab click moves the pager, sets the selected label through
 * selectTab and passes "click.mp3" to the interactor. The inbox tab also clears the unread badge
 * and reloads its list. The dialog slides down into place when its view is created, and on
 * dismissal it posts a refresh result if needsRefresh is true.
 */
package bratavel.message

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.ElasticBounceInterpolator
import app.ui.ViewPager2StateFix
import app.ui.base.BaseDialogFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import app.viewbinding.MessagePagerBinding as DialogGroupPairMessageBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setResult
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PairMessageDialog : BaseDialogFragment() {
    val interactor by inject<RalviLiaInteractor>()
    private val viewModel by viewModel<NotificationViewModel>()
    // Inbox page (type 1) and sent page (type 2)
    val pages = arrayListOf(
        PairMessageListFragment.newInstance(pageType = 1),
        PairMessageListFragment.newInstance(pageType = 2)
    )
    /**
     * Inflated with no parent, so no container supplies layout params for the root view.
     */
    override val binding by FragmentViewBindingProperty(this) {
        DialogGroupPairMessageBinding.bind(layoutInflater.inflate(R.layout.dialog_group_pair_message, null, false))
    }
    /**
     * When true at dismissal, onDismiss posts the refresh_my_match result.
     */
    var needsRefresh = false

    override fun bindViews() {
        binding.tvMessageReceive.isSelected = true
        // The badge follows the view model's unread count and shows only while the count is above
        // zero.
        viewModel.unreadCountSource.observe(this) {
            binding.viewUnRead.setVisibilityAnimatedPartial(it > 0)
        }

        Glide.with(this).load("https://cdn.assets.example/1681720875504_542.png").into(binding.background)

        binding.imgClose.setClickListener {
            dismissAllowingStateLoss()
        }
        // Swiping is off, so only the tab click handlers below change the page.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL

        val pagerAdapter = MessagePagerAdapter(this, childFragmentManager, viewLifecycleOwner.lifecycle)
        ViewPager2StateFix.tryRestoreState(binding.viewPager, pagerAdapter, null)
        binding.viewPager.adapter = pagerAdapter

        // Choosing the inbox reloads its first page on every click, while the sent tab only
        // switches pages.
        binding.tvMessageReceive.setClickListener {
            binding.viewPager.currentItem = 0
            clearUnread()
            selectTab(this, 0)
            pages[0].loadMessages()
            interactor.loadFamilyVoice("click.mp3")
        }
        binding.tvMessageSend.setClickListener {
            binding.viewPager.currentItem = 1
            selectTab(this, 1)
            interactor.loadFamilyVoice("click.mp3")
        }
        // The dialog opens on the inbox and clears the unread state at once.
        binding.viewPager.currentItem = 0
        clearUnread()
    }

    private fun clearUnread() {
        // Hides the badge immediately and resets the view model's unread count to 0.
        binding.viewUnRead.visibility = View.GONE
        viewModel.unreadCount.value = 0
    }

    companion object {
        /**
         * Index 0 selects the receive label and any other index selects the send label, so exactly
         * one label is selected.
         */
        fun selectTab(dialog: PairMessageDialog, tabIndex: Int) {
            if (tabIndex == 0) {
                dialog.binding.tvMessageSend.isSelected = false
                dialog.binding.tvMessageReceive.isSelected = true
            } else {
                dialog.binding.tvMessageSend.isSelected = true
                dialog.binding.tvMessageReceive.isSelected = false
            }
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        // Taps outside the dialog do not dismiss it.
        return false
    }

    override fun isImmersiveMode(): Boolean {
        return true
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (needsRefresh) {
            // Listeners of refresh_my_match get is_refresh set to true only when needsRefresh was
            // set.
            setResult("refresh_my_match", bundleOf("is_refresh" to true))
        }
        super.onDismiss(dialog)
    }

    override fun getBinding2(): DialogGroupPairMessageBinding {
        return binding
    }

    override fun onResume() {
        super.onResume()
        // Logs a page-show event each time the dialog resumes, not only the first time.
        EventTracker.trackEvent(EventCatalog.SHOW_PAGE, "pageName" to "合照申请弹窗")
    }

    override fun onFirstCreated() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Moves the view from 300 px above its place to its final spot over 300 ms, eased by
        // ElasticBounceInterpolator.
        val translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -300f,
            Animation.ABSOLUTE, 0f
        )
        translateAnimation.interpolator = ElasticBounceInterpolator()
        translateAnimation.duration = 300L
        view.animation = translateAnimation
        translateAnimation.start()
    }
}
