/*
 * Sets each given player view to RESIZE_MODE_FILL, so the video is stretched to the view's size
 * and its aspect ratio is not kept.
 */
package com.meta.box.ui.detail.inout

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

internal class PlayerViewConfigurator(
    @Suppress("UnusedPrivateProperty")
    private val receiver: GameDetailInOutFragment
) : (StyledPlayerView) -> Unit {
    override fun invoke(playerView: StyledPlayerView) {
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
    }
}
