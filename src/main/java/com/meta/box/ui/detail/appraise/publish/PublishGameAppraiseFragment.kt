package com.meta.box.ui.detail.appraise.publish

import android.view.View
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import app.viewbinding.AppraiseBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.appraise.CloseClickListener
import ui.appraise.PublishAppraiseViewModel
import ui.appraise.PublishGameAppraiseArgs
import ui.appraise.PublishResultObserver
import ui.appraise.SubmitClickListener

/**
 * The page for writing a review of one game (destination publish_game_appraise): a star rating and
 * a text. Submitting and closing are handled by SubmitClickListener and CloseClickListener, the
 * result by PublishResultObserver.
 */
class PublishGameAppraiseFragment : BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        AppraiseBinding.bind(layoutInflater.inflate(R.layout.appraise, null, false))
    }

    val viewModel: PublishAppraiseViewModel by viewModel()

    val navArgs = navArgs<PublishGameAppraiseArgs>()

    val extraParams = lazy { mapOf<String, Any?>("gameid" to navArgs.value.gameId) }

    override fun getPageName(): String = "发布游戏评价页"

    override fun initView() {
        binding.titleBar.setOnBackClickedListener(CloseClickListener(this))
        binding.ratingView.setOnRatingChangedListener(PublishAppraiseRatingListener(this))
        binding.etAppraise.addTextChangedListener(PublishAppraiseTextWatcher())
        // Syncs the description with the rating bar's starting value.
        updateRatingDesc(binding.ratingView.rating.toInt())
        binding.tvPublish.setClickListener(SubmitClickListener(this))
        viewModel.publishResult.observe(viewLifecycleOwner) { PublishResultObserver(this)(it) }
    }

    override fun loadFirstData() {
    }

    /** As the appraise dialog does: ratings 1 to 5 show their line of appraise_desc. */
    fun updateRatingDesc(rating: Int) {
        binding.tvAppraiseDesc.visibility = if (rating <= 0) View.INVISIBLE else View.VISIBLE
        if (rating in 1..5) {
            binding.tvAppraiseDesc.text = resources.getStringArray(R.array.appraise_desc)[rating - 1]
        }
    }

    override fun onDestroyView() {
        binding.ratingView.setOnRatingChangedListener(null)
        super.onDestroyView()
    }
}
