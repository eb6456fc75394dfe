/*
 * Applies pairs of a load type and a video file list to the fragment's list inside the view
 * lifecycle scope. Refresh replaces the rows outright and Update submits the list for diffing. An
 * empty list in either case shows the empty state, and any other load type is ignored.
 */
package com.meta.box.ui.screenrecord

import com.meta.box.ui.screenrecord.ScreenRecordViewModel.VideoFileInfo
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.base.LoadType

class ListDataObserver(private val fragment: MyScreenRecordListFragment) :
    (Pair<LoadType, List<VideoFileInfo>>) -> Unit {

    override operator fun invoke(it: Pair<LoadType, List<VideoFileInfo>>) {
        // The block waits until the view lifecycle is at least CREATED and is cancelled when the
        // view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            when (it.first) {
                LoadType.Refresh -> {
                    if (it.second.isEmpty()) {
                        fragment.showEmptyState()
                    } else {
                        fragment.adapter.setList(it.second)
                    }
                }

                LoadType.Update -> {
                    if (it.second.isEmpty()) {
                        // Only the empty state is shown here; the adapter's existing rows are left
                        // as they were.
                        fragment.showEmptyState()
                    } else {
                        fragment.adapter.submitDataAndAwait(it.second)
                    }
                }

                else -> {}
            }
        }

    }
}
