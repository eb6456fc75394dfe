/*
 * Handles clicks on child views of a screen-recording list row. The close icon opens a confirm
 * dialog whose right button deletes that row's file, and the share view opens a video share dialog
 * for the file. Both log a click event carrying the row's display name and an area label for the
 * button. Rows are read from the fragment's own adapter rather than the adapter argument, and only
 * after a bounds check.
 */
package com.meta.box.ui.screenrecord

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.ui.dialog.SimpleDialogFragment
import app.share.help.VideoShareDialog

/**
 * Implements Function3 so an instance can be passed straight to a list adapter as a child-click
 * lambda taking the adapter, the view and the position.
 */
class ItemClickHandler(private val fragment: MyScreenRecordListFragment) :
    Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_close) {
            // Guards against stale positions, such as a click arriving after the list shrank. An
            // out-of-range index shows no dialog and logs no event.
            if (position >= 0 && position < fragment.adapter.data.size) {
                // The path is captured before the dialog opens, so confirming deletes the clicked
                // file even if the list changes while the dialog is up.
                val filePath = fragment.adapter.data[position].filePath
                SimpleDialogFragment.Builder(fragment).apply {
                    setTitle(fragment.getString(R.string.alert))
                    setContent(fragment.getString(R.string.sure_delete_video))
                    setLeftButton(fragment.getString(R.string.dialog_cancel))
                    setRightButton(fragment.getString(R.string.dialog_confirm))
                    rightCallback = { fragment.deleteFile(filePath) }
                }.show()
                // The event is logged as soon as the dialog opens, whether or not the user then
                // confirms.
                EventTracker.trackWithMap(
                    EventCatalog.SCREEN_RECORD_CLICK,
                    mapOf(
                        "game_name" to fragment.adapter.data[position].displayName,
                        "area" to "删除按钮"
                    )
                )
            }
        }
        if (view.id == R.id.tv_share) {
            if (position >= 0 && position < fragment.adapter.data.size) {
                val filePath = fragment.adapter.data[position].filePath
                EventTracker.trackWithMap(
                    EventCatalog.SCREEN_RECORD_CLICK,
                    mapOf(
                        "game_name" to fragment.adapter.data[position].displayName,
                        "area" to "分享按钮"
                    )
                )
                // requireActivity throws if the fragment is no longer attached.
                VideoShareDialog(fragment.requireActivity(),fragment.requireActivity().application,filePath).show()
            }
        }
    }
}
