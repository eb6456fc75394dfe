/*
 * Renders each emitted app file state into the storage screen: the label always, the size texts
 * and two proportional progress bars only once the file info has loaded, and the category list on
 * every emission.
 */
package com.meta.file.core.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.fileinfo2.AppFileInfoState
import app.fileinfo2.AsyncState
import app.fileinfo2.ClassifyFileAdapter
import app.media.image.FileSize
import kotlinx.coroutines.flow.FlowCollector

class StorageStateCollector(
    private val tvAppNameUse: TextView,
    private val tvPhoneFreeSize: TextView,
    private val tvAppUseSize: TextView,
    private val tvAppFileCount: TextView,
    private val tvAppUseSizeInfo: TextView,
    private val pbLoadingSize: View,
    private val progressApp: View,
    private val progressPhone: View,
    private val adapter: ClassifyFileAdapter
) : FlowCollector<AppFileInfoState> {

    override suspend fun emit(value: AppFileInfoState) {
        // The title is the app name followed by the Chinese for "space occupied".
        tvAppNameUse.text = buildString {
            append(value.appName)
            append("占用空间")
        }
        val appFileInfo = value.appFileInfo
        // While the info is still loading or has failed, the previous texts, the bars and the
        // loading indicator are left as they are.
        if (appFileInfo is AsyncState.Success) {
            val appStorage = appFileInfo.data
            val freeSize = appStorage.freeSize()
            val bytecount = appStorage.isLittleByte
            tvPhoneFreeSize.text = "手机剩余可用 ${
                FileSize.format(
                    freeSize,
                    unit = bytecount
                )
            } 空间"
            tvAppUseSize.text = FileSize.format(
                appStorage.appUsedSize,
                unit = appStorage.isLittleByte
            )
            tvAppFileCount.text = "${appStorage.fileCount}个文件"
            tvAppUseSizeInfo.text = buildString {
                append("占用手机")
                // A ratio below 1 is shown with two decimals, e.g. 0.1234 becomes "12.34"; any
                // other ratio gets one decimal.
                if (appStorage.usedRatio() < 1) {
                    append("%.2f".format(appStorage.usedRatio() * 100))
                } else {
                    append("%.1f".format(appStorage.usedRatio() * 100))
                }

                append("%存储空间")
            }

            pbLoadingSize.visibility = View.GONE

            val constraintLayoutParams =
                progressApp.layoutParams as ConstraintLayout.LayoutParams
            // The percent width takes a fraction of the parent's width, so the ratio is used
            // unscaled; assigning layoutParams again makes the view lay out anew.
            constraintLayoutParams.matchConstraintPercentWidth =
                appStorage.usedRatio()
            progressApp.layoutParams = constraintLayoutParams


            val constraintLayoutParams1 =
                progressPhone.layoutParams as ConstraintLayout.LayoutParams
            val phoneUsedSize = appStorage.phoneUsedSize
            val phoneTotalSize = appStorage.phoneTotalSize
            // Share of the phone's storage already in use; zero when either size is unknown
            val usedPercent = if (
                FileSize.equalSizes(FileSize(phoneUsedSize), 0) ||
                FileSize.equalSizes(FileSize(phoneTotalSize), 0)
            ) {
                0f
            } else {
                (phoneUsedSize.toDouble() / phoneTotalSize).toFloat()
            }

            constraintLayoutParams1.matchConstraintPercentWidth = usedPercent
            progressPhone.layoutParams = constraintLayoutParams1
        }
        val items = value.items
        // The list is replaced wholesale on each emission, whatever the load state, and
        // notifyDataSetChanged redraws every row.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }
}
