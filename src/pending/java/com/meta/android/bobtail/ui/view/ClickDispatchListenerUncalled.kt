package com.meta.android.bobtail.ui.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.appraise.GameAppraiseFragment
import app.archived.ArchivedAllDialog
import com.meta.box.ui.aboutus.AboutUsFragment
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView
import com.meta.box.ui.detail.ugc.UgcDetailDialog
import com.meta.box.ui.detail.ugc.UgcDetailOptionDialog
import com.meta.box.ui.mgs.emoji.MgsEmojiView
import com.meta.box.ui.setting.SettingFragment
import gamedetail.BaseGameDetailFragment

/*
 * Branches of ClickDispatchListener that nothing in the app creates (every kind but 9, 10 and
 * 11; their screens set their own listeners). Kept here, out of the build, so that the used
 * branches of ClickDispatchListener compile; see README.
 */
class ClickDispatchListenerUncalled(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> BannerAdView.handleActionClick(target as BannerAdView, v)
            1 -> {
                val fragment = target as AboutUsFragment
                fragment.findNavController().popBackStack()
            }
            2 -> {
                val dialog = target as ArchivedAllDialog
                dialog.onPrimaryAction()
                // The primary action runs before dismissal, while the dialog is still attached.
                dialog.dismissAllowingStateLoss()
            }
            3 -> {
                val fragment = target as TelleVioFragment
                fragment.morePopup.dismiss()
            }
            4 -> {
                val fragment = target as GameAppraiseFragment
                fragment.sortPopup.dismiss()
            }
            5 -> {
                val fragment = target as BaseGameDetailFragment<*>
                // Runs in the view lifecycle scope, so the coroutine is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.handleClickAction() }
            }
            6 -> {
                val view = target as GameDetailCoverVideoPlayerControllerView
                val controller = view.controller
                // If controller or its view model is null, volume is left as it is, but the mute
                // toggle is still tracked.
                controller?.playerViewModel?.toggleVolume()
                view.trackMuteToggle(0)
            }
            7 -> {
                val fragment = target as UgcDetailDialog
                fragment.dismissAllowingStateLoss()
            }
            8 -> {
                val fragment = target as UgcDetailOptionDialog
                fragment.dismissAllowingStateLoss()
            }
            12 -> {
                val view = target as MgsEmojiView
                // Relies on tab order in llTabs matching page order. indexOfChild returns -1 when
                // v is not a child.
                val indexOfChild = view.binding.llTabs.indexOfChild(v)
                view.binding.viewPager.setCurrentItem(indexOfChild)
            }
            else -> {
                val fragment = target as SettingFragment
                fragment.findNavController().popBackStack()
            }
        }
    }
}
