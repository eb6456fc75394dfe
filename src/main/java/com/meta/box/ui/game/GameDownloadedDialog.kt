/*
 * A centered, wrap-content dialog shown for a downloaded game; touching outside does not cancel
 * it. Game details are requested on first creation. bindViews logs a show event and then renders
 * each detail result, falling back to the navigation argument's app when the result or its data is
 * null. A second flow maps the launch status to button text, a success toast followed by closing,
 * or a failure toast. The start button launches the game, and the close icon navigates up.
 */
package com.meta.box.ui.game

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.floatingball.GameLaunchStatus
import app.viewbinding.GameRatingBinding as DialogGameDownloadedBinding
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.navigateUp3
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes
import app.floatball.GameDownloadedDialogArgs
import app.floatball.GameDownloadedViewModel
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty

class GameDownloadedDialog : BaseDialogFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        DialogGameDownloadedBinding.inflate(layoutInflater)
    }

    val args by navArgs<GameDownloadedDialogArgs>()

    private val viewModel by viewModel<GameDownloadedViewModel>()

    override fun getWindowWidth(context: Context): Int = LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.CENTER

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onFirstCreated() {
        // The detail is requested by the argument's id. Its result arrives through gameDetail,
        // which bindViews collects.
        viewModel.loadGameDetail(args.app.id)
    }

    override fun bindViews() {
        val id = args.app.id
        val packageName = args.app.packageName
        EventTracker.trackWithPairs(EventCatalog.GAME_DOWNLOADED_SHOW,
            "gameid" to id, "packagename" to packageName)

        // Collection is tied to the view lifecycle scope, so each emission redraws the name, icon
        // and rating while the view exists.
        viewModel.gameDetail.collectIn(viewLifecycleOwner.lifecycleScope) { result ->
            val gameInfo = result?.data ?: args.app
            binding.gameNameText.text = gameInfo.displayName?.let {
                // Names longer than seven characters are cut to their first seven; for example, a
                // ten-character name keeps characters 0 to 6. A null name leaves the text null.
                if (it.length > 7) it.substring(0, 7) + "" else it
            }
            Glide.with(binding.gameIcon)
                .load(gameInfo.iconUrl)
                .placeholder(R.drawable.placeholder_corner_16)
                .transform(RoundedCornersTransform(14))
                .into(binding.gameIcon)

            binding.ratingCountText.text =
                String.format("", gameInfo.rating.toDouble())
            binding.ratingView.rating = gameInfo.rating.toFloat()
        }

        viewModel.launchStatus.collectIn(viewLifecycleOwner.lifecycleScope) { status ->
            when (status) {
                is GameLaunchStatus.Launching -> {
                    // While launching, only the button text changes and the dialog stays open.
                    binding.startGameText.setText(R.string.game_start_launching)
                }

                is GameLaunchStatus.LaunchSuccess -> {
                    showToastRes(R.string.game_launched_success)
                    // On success the dialog closes right after the toast.
                    navigateUp3()
                }

                is GameLaunchStatus.LaunchFailure -> {
                    // On failure the dialog stays open, so the start button can be tapped again.
                    showToast(status.message)
                }

                else -> {}
            }
        }

        binding.closeIcon.setOnClickListener { navigateUp3() }
        binding.startGameText.setOnClickListener {
            // The launch runs in the view lifecycle scope and is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.launchGame(requireContext())
            }
        }

    }
}
