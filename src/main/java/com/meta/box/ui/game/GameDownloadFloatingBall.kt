/*
 * A draggable floating ball built from an inflated layout, in which only the inner ball view
 * starts drags. Each position update runs the parent's handling first and is then passed to every
 * callback in positionCallbacks. The start of a drag logs an analytics event.
 */
package com.meta.box.ui.game

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import android.view.LayoutInflater
import com.meta.box.R
import app.viewbinding.BallProgressBinding
import com.meta.box.ui.view.DragViewLayout

/**
 * 游戏下载浮球
 */
class GameDownloadFloatingBall(context: Activity) : DragViewLayout(context, null, 0) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val binding: BallProgressBinding

    /** Told of every position the ball is moved to. */
    val positionCallbacks = mutableListOf<(x: Int, y: Int, animate: Boolean) -> Unit>()

    init {
        val dragView = LayoutInflater.from(context)
            .inflate(R.layout.view_game_download_floating_ball, this, false)
        addView(dragView)
        binding = BallProgressBinding.bind(dragView)
        // Children of the central area are clipped to its outline, so content follows its shape.
        binding.centralContentArea.clipToOutline = true

        // With a maximum of 1, progress is given as a fraction: 0.5 fills half and 1 fills it
        // completely.
        binding.progress.setMaxValue(1F)
        setDragDelegateView(binding.ball)
    }

    override fun updatePosition(x: Int, y: Int, animate: Boolean) {
        super.updatePosition(x, y, animate)
        // Callbacks run in the order they were added, after super has applied the position.
        positionCallbacks.forEach { it(x, y, animate) }
    }

    override fun onDragStart() {
        EventTracker.trackEvent(EventCatalog.FLOATING_BALL_DRAG_START)
    }
}
