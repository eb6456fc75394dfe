/*
 * Bundles a video source with the container view, cover image and controller view that show and
 * control its playback.
 */
package com.meta.box.data.model.video

import android.view.ViewGroup
import android.widget.ImageView
import com.meta.box.data.model.game.GameVideoInfoRec
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView

data class PlayerContainer(
    val playableSource: GameVideoInfoRec,
    val vContainer: ViewGroup,
    val ivCover: ImageView,
    val controllerView: GameDetailCoverVideoPlayerControllerView
)
