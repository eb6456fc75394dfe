/*
 * Keeps a label and a PageListView fed with one VideoResource, and detaches that view's players
 * when released.
 */
package app.util2

import com.meta.box.data.model.community.VideoResource
import com.meta.box.ui.view.PageListView

/**
 * Holder of [PageListView].
 */
class VideoPageHolder(
    var label: String?,
    var pageListView: PageListView?,
    resource: VideoResource
) {

    /**
     * A null pageListView throws NullPointerException here, so it must be passed in non-null.
     */
    init {
        pageListView!!.setDataResource(resource)
    }

    fun releasePlayers() {
        pageListView?.run {
            binding.player.player = null
            binding.control.player = null
        }
        this.pageListView = null
    }
}
