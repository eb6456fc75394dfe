/*
 * Shows a bottom sheet dialog whose text view displays the content passed in its navigation
 * arguments, with a close icon that dismisses it. Its peek height is derived from the screen
 * height on every call.
 */
package com.meta.box.ui.detail.brief

import android.content.Context
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBottomSheetDialog
import com.meta.box.R
import app.viewbinding.DialogTalvoDorBinding as DialogGameBriefBinding
import com.meta.box.util.extension.setClickListener
import talvodor.TalvoDorDialogArgs
import org.koin.core.context.GlobalContext
import app.viewbinding.property.FragmentViewBindingProperty

class TalvoDorDialog : BaseBottomSheetDialog() {

    companion object {}

    override val binding by FragmentViewBindingProperty(this) {
        DialogGameBriefBinding.inflate(layoutInflater)
    }
    private val args by navArgs<TalvoDorDialogArgs>()

    override fun getTheme() = R.style.CustomBottomDialog

    override fun getPageName(): String = "game_brief_dialog"

    // The sheet takes 70% of the screen height
    override fun getInitialPeekHeight(): Int {
        // The Context comes from the Koin global container rather than the dialog itself; a
        // 2000-pixel-tall display gives 1400 after truncation to Int.
        val context: Context = GlobalContext.get().get()
        return (context.resources.displayMetrics.heightPixels * 0.7f).toInt()
    }

    /**
     * Delegating keeps the regular and initial peek heights identical.
     */
    override fun getPeekHeight(): Int = getInitialPeekHeight()

    override fun shouldObserveLifecycle(): Boolean = false

    override fun createViewBinding(): ViewBinding = binding

    override fun onFirstViewCreated() {}

    override fun onViewReady() {
        binding.tvBrief.text = args.content
        // Allowing state loss keeps the dismissal from throwing if the click arrives after the
        // fragment state was saved.
        binding.ivClose.setClickListener { dismissAllowingStateLoss() }
    }
}
