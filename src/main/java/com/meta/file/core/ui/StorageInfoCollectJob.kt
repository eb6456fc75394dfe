/*
 * Bundles the screen's views and adapter so that one suspending call can subscribe them all to the
 * view model state.
 */
package com.meta.file.core.ui

import android.view.View
import android.widget.TextView
import app.fileinfo2.ClassifyFileAdapter

class StorageInfoCollectJob(
    private val activity: AppFileInfoActivity,
    private val tvAppNameUse: TextView,
    private val tvPhoneFreeSize: TextView,
    private val tvAppUseSize: TextView,
    private val tvAppFileCount: TextView,
    private val tvAppUseSizeInfo: TextView,
    private val pbLoadingSize: View,
    private val progressApp: View,
    private val progressPhone: View,
    private val adapter: ClassifyFileAdapter
) {

    suspend fun run() {
        // Suspends until the flow completes or the calling coroutine is cancelled, here by
        // repeatOnLifecycle on stop; one StorageStateCollector handles every emission of a run.
        activity.viewModel.state.collect(
            StorageStateCollector(
                tvAppNameUse,
                tvPhoneFreeSize,
                tvAppUseSize,
                tvAppFileCount,
                tvAppUseSizeInfo,
                pbLoadingSize,
                progressApp,
                progressPhone,
                adapter
            )
        )
    }

}
