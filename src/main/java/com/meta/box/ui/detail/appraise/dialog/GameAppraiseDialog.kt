/*
 * Shows a dialog where the user rates and reviews a game. Binding the views logs a show event and
 * attaches a rating listener that refreshes the description text. The publish and close buttons
 * get handlers built around this dialog, and publish results from the view model are passed to a
 * ReviewSubmitCallback. The listener is detached in onDestroyView. onDismiss logs a type "0"
 * dismissal while submitted is still false.
 */
package com.meta.box.ui.detail.appraise.dialog

import android.content.DialogInterface
import android.view.View
import androidx.navigation.fragment.navArgs
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.game.appraise.AppraiseCloseClick
import app.game.appraise.AppraiseSubmitClick
import app.game.appraise.GameAppraiseDialogArgs
import app.game.appraise.ReviewSubmitCallback
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import app.viewbinding.AppraiseBinding2 as DialogGameAppraiseBinding
import com.meta.box.util.extension.setClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import kotlin.jvm.internal.AppHelpers
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty
import ui.appraise.PublishAppraiseViewModel

class GameAppraiseDialog : BaseDialogFragment() {

    override fun getStyleRes(): Int = R.style.DialogColorStyle

    override val binding: DialogGameAppraiseBinding by FragmentViewBindingProperty(this) {
        DialogGameAppraiseBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_game_appraise, null, false
            )
        )
    }

    val viewModel: PublishAppraiseViewModel by viewModel()

    val args by navArgs<GameAppraiseDialogArgs>()

    /**
     * This map is built on first access, so navArgs is only read at that point.
     */
    val analyticsParams by lazy {
        mapOf(
            "gameid" to args.gameId,
            "from" to "2"
        )
    }

    /**
     * The lazy delegate keeps a single listener instance, so the one attached in bindViews is the
     * same one cleared in onDestroyView.
     */
    private val ratingListener by lazy {
        AppraiseDialogRatingListener(this)
    }

    /**
     * onDismiss reads this flag; while it is false, a dismissal is logged as type "0".
     */
    var submitted = false

    override fun bindViews() {
        EventTracker.trackWithPairs(
            EventCatalog.GAME_APPRAISE_SHOW,
            "gameid" to args.gameId
        )

        binding.rating.setOnRatingChangedListener(ratingListener)

        // The description is synced once with the starting rating, because the listener only fires
        // when the rating changes.
        updateAppraiseDesc(binding.rating.rating.toInt())
        binding.tvPublish.setClickListener(AppraiseSubmitClick(this))
        binding.ivClose.setClickListener(AppraiseCloseClick(this))

        binding.tvGameName.text = args.gameName
        Glide.with(this).load(args.gameIcon)
            .placeholder(R.drawable.placeholder_corner_16)
            .transform(RoundedCornersTransform(AppHelpers.dpToPx(16)))
            .into(binding.ivGameIcon)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each
        // emitted result is handled by a newly created ReviewSubmitCallback.
        viewModel.publishResult.observe(viewLifecycleOwner) { ReviewSubmitCallback(this)(it) }
    }

    override fun onFirstCreated() {}

    fun updateAppraiseDesc(rating: Int) {
        // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift as the
        // rating moves between 0 and 1.
        binding.tvAppraiseDesc.visibility =
            if (rating <= 0) View.INVISIBLE else View.VISIBLE
        Logger2.d("checkcheck_rating, rating: $rating")
        // The array is zero-based, so a rating of 3 shows appraise_desc[2]. Values outside 1..5
        // leave the previous text in place.
        if (rating in 1..5) {
            binding.tvAppraiseDesc.text =
                resources.getStringArray(R.array.appraise_desc)[rating - 1]
        }
    }

    override fun onDestroyView() {
        // The listener is cleared before super runs, so the rating view no longer holds a listener
        // that references this dialog.
        binding.rating.setOnRatingChangedListener(null)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!submitted) {
            EventTracker.trackWithPairs(
                EventCatalog.GAME_APPRAISE_DISMISS,
                "gameid" to args.gameId,
                "type" to "0"
            )
        }

        super.onDismiss(dialog)
    }
}
