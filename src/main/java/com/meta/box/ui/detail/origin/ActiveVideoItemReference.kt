/*
 * Supplies the detail fragment's current video player container paired with its game info, or null
 * when the cover adapter finds no container.
 */
package com.meta.box.ui.detail.origin

import com.meta.box.data.model.video.PlayableWrapper

class ActiveVideoItemReference(private val fragment: GameDetailFragment) : () -> PlayableWrapper? {
    override fun invoke(): PlayableWrapper? {
        return fragment.coverAdapter.findVideoPlayerContainer()?.let {
            PlayableWrapper(it, fragment.currentGameInfo())
        }
    }
}
