package com.meta.box.ui.dialog

import android.view.Gravity
import androidx.navigation.fragment.findNavController
import app.navigation.WebNavigator
import app.nps.args.NPSDialogArgs
import app.ui.base.BaseDialogFragment
import app.viewbinding.DialogNpsBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.ui.view.NumScoreView
import com.meta.box.util.extension.setClickListener

/**
 * The NPS survey (destination npsDialog, which NpsPopupController opens on a return from a game): how likely the user is
 * to recommend the app, 0 to 10. Submitting a score closes it and, when the config lets it jump, opens the survey page url.
 */
class NPSDialog : BaseDialogFragment() {
    override val binding: DialogNpsBinding by FragmentViewBindingProperty(this) {
        DialogNpsBinding.inflate(layoutInflater)
    }

    private val args by lazy { NPSDialogArgs.fromBundle(requireArguments()) }

    override fun getGravity() = Gravity.CENTER

    override fun onFirstCreated() {}

    override fun bindViews() {
        binding.nsvScore.setScoreChangeListener(object : NumScoreView.ScoreChangeListener {
            override fun onScoreChanged(score: Int) {
                binding.tvAffirm.isEnabled = true
            }
        })
        binding.tvAffirm.setClickListener {
            val url = args.url
            findNavController().popBackStack()
            if (args.canJumpToWeb && !url.isNullOrEmpty()) WebNavigator.openWebPage(this, url = url)
        }
    }
}
