package com.meta.box.ui.community.article

import timber.log.Timber

/**
 * Only state changes, errors and play-when-ready changes do any work here; every other callback is
 * a no-op.
 */
class ArticlePlayerEventListener(
    private val fragment: ArticleAdapter
) : c5.r1_2.c_2 {

    override fun M(state: Int) {
        when (state) {
            // State 1 logs that there is no media and pauses the current holder; a null holder is
            // skipped.
            1 -> {
                Timber.d("${fragment.videoTag} has no media to play")
                val holder = fragment.currentVideoHolder
                if (holder != null) {
                    fragment.pauseVideo(holder)
                }
            }
            // States 2 to 4 are only logged and do not touch playback.
            2 -> {
                Timber.d("${fragment.videoTag} 缓冲中")
            }
            3 -> {
                Timber.d("${fragment.videoTag} 加载就绪，可以播放")
            }
            4 -> {
                Timber.d("${fragment.videoTag} 播放结束")
            }
        }
    }

    /**
     * Errors pause the current holder, if there is one, before logging.
     */
    override fun n0(error: c5.p_2) {
        val holder = fragment.currentVideoHolder
        if (holder != null) {
            fragment.pauseVideo(holder)
        }
        Timber.d("${fragment.videoTag} onPlayerError=$error")
    }

    override fun x0(reason: Int, playWhenReady: Boolean) {
        val tag = fragment.videoTag
        Timber.d("$tag onPlayWhenReadyChanged playWhenReady=$playWhenReady reason=$reason")
    }

    /**
     * These overrides exist only because c5.r1_2.c_2 declares them and have no effect.
     */
    override fun A0(reason: Int, oldPosition: c5.r1_2.d_2, newPosition: c5.r1_2.d_2) = Unit
    override fun B(value: Int) = Unit
    override fun D(enabled: Boolean) = Unit
    override fun F(metadata: c5.e1) = Unit
    override fun H0(tracks: c5.h2_2) = Unit
    override fun I(parameters: p6.q_2) = Unit
    override fun I0(item: c5.d1_2?, reason: Int) = Unit
    override fun J(parameters: c5.q1_2) = Unit
    override fun K0(volume: Int, muted: Boolean) = Unit
    override fun N0(error: c5.p_2?) = Unit
    override fun Q(enabled: Boolean) = Unit
    override fun Q0(enabled: Boolean) = Unit
    override fun U(value: Int, enabled: Boolean) = Unit
    override fun X(commands: c5.r1_2.a_2) = Unit
    override fun Z(timeline: c5.g2_2, reason: Int) = Unit
    override fun b(videoSize: u6.q_2) = Unit
    override fun g() = Unit
    override fun h(enabled: Boolean) = Unit
    override fun i0(width: Int, height: Int) = Unit
    override fun j(list: List<*>?) = Unit
    override fun j0(events: c5.r1_2.b) = Unit
    override fun k(metadata: u5.a_2) = Unit
    override fun onRepeatModeChanged(repeatMode: Int) = Unit
    override fun q0(value: Int) = Unit
    override fun r0(info: c5.o_2) = Unit
    override fun s() = Unit
    override fun u0(enabled: Boolean) = Unit
    override fun y(trackGroups: d6.p0_2, selections: p6.o_2) = Unit
    override fun y0(volume: Float) = Unit
}
