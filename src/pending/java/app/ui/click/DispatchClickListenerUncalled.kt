package app.ui.click

import ads.AdPreloader
import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.ui.developer.DevPandoraToggleFragment
import com.meta.box.ui.dialog.InvestigationDialogFragment
import com.meta.box.ui.floatingball.exit.FloatingAdFragment
import com.meta.box.ui.mgs.expand.MgsConversationView
import logging.Logger2
import mgs.MgsDialogManager
import pager.PagerFragment

/*
 * Kinds of DispatchClickListener that nothing in the app creates (kind 10 only from
 * ActionDispatcherUncalled), split out unchanged so the called kinds compile; see README.
 */
class DispatchClickListenerUncalled(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Kinds 0 to 14 each cast target to their own type and any other kind casts it to
     * RealNameFloatingWindow; a target of the wrong type throws ClassCastException when clicked.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Only the cast runs here, so a wrong target type throws and a matching one does
            // nothing.
            0 -> {
                // Nothing to do beyond requiring the control view
                target as StyledPlayerControlView
            }
            2 -> {
                // The parameter type cannot be checked at runtime; a null target makes the click
                // do nothing.
                @Suppress("UNCHECKED_CAST")
                val callback = target as ((Boolean) -> Any?)?
                callback?.invoke(true)
            }
            7 -> {
                (target as UgcCommentDetailDialog).dismissAllowingStateLoss()
            }
            8 -> {
                val fragment = target as DevPandoraToggleFragment
                val keyword = fragment.getBinding().etSearch.text.toString()
                // The keyboard is hidden even when the keyword is empty, and an empty keyword
                // leaves the shown list untouched.
                fragment.hideKeyboard(fragment.getBinding().etSearch)
                if (keyword.isNotEmpty()) {
                    fragment.getAdapter().submitData(fragment.items.filter {
                        // The match is case-sensitive, so "ab" matches "xabc" but not "XAB".
                        it.key.contains(keyword, false) || it.name.contains(keyword, false) || it.desc.contains(keyword, false)
                    })
                }
            }
            10 -> {
                val dialog = target as InvestigationDialogFragment
                // submit runs before dismiss; with no picker neither runs.
                dialog.picker?.submit()
                dialog.picker?.dismiss()
            }
            11 -> {
                val fragment = target as PagerFragment
                val currentItem = fragment.getBinding().viewPager.currentItem
                // The pager stops at the last page: with last index 3, page 2 moves to 3 and page
                // 3 stays.
                if (currentItem < fragment.getLastPageIndex()) {
                    fragment.getBinding().viewPager.currentItem = currentItem + 1
                }
            }
            12 -> {
                val fragment = target as FloatingAdFragment
                val container = fragment.adContainer
                if (container != null) {
                    // Preloading runs even when no container exists, but only while an activity is
                    // attached.
                    Logger2.root.log("close ad")
                    container.removeAllViews()
                    container.visibility = View.GONE
                }
                val activity = fragment.activity
                if (activity != null) {
                    AdPreloader.preload(activity)
                }
            }
            13 -> {
                val view = target as MgsConversationView
                // Empty text is sent as well, and the input dialog closes after every send.
                view.sendText(view.binding.etMessage.text.toString())
                MgsDialogManager.inputDialog?.dismiss()
            }
        }
    }
}
