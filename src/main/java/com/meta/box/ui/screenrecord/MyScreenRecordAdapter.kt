/*
 * Binds screen-recording file entries into list rows through view binding. A diff callback lets
 * updates be worked out item by item instead of replacing every row. Glide loads the cover image
 * straight from the video file path. LoadMoreModule is mixed in for paged loading.
 */
package com.meta.box.ui.screenrecord

import com.meta.box.ui.screenrecord.ScreenRecordViewModel.VideoFileInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.Glide
import com.meta.box.R
import app.viewbinding.VideoInfoBinding
import com.chad.library.adapter.base.module.LoadMoreModule

class MyScreenRecordAdapter :
    BaseDifferAdapter<VideoFileInfo, VideoInfoBinding>(diffCallback), LoadMoreModule {

    companion object {
        /**
         * A single callback instance with no fields is shared by every adapter instance.
         */
        private val diffCallback = DiffCallback()
    }

    override fun convert(holder: ViewBindingHolder<VideoInfoBinding>, item: VideoFileInfo) {
        val viewBinding = holder.binding
        // Glide is given the local video path, so the cover is a frame taken from the file itself.
        Glide.with(viewBinding.ivVideoCover).load(item.filePath).into(viewBinding.ivVideoCover)
        viewBinding.tvVideoName.text = item.displayName
        viewBinding.tvVideoTime.text = item.timeStr
        // For example, a fileSize of 12 and a lengthStr of 00:35 give "大小 12MB  时长 00:35".
        viewBinding.tvVideoInfo.text =
            "大小 " + item.fileSize + "MB  时长 " + item.lengthStr
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): VideoInfoBinding = VideoInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    class DiffCallback : DiffUtil.ItemCallback<VideoFileInfo>() {
        // The file path is the row identity, so an entry with the same path is updated in place
        // rather than removed and inserted again.
        override fun areItemsTheSame(oldItem: VideoFileInfo, newItem: VideoFileInfo): Boolean {
            return oldItem.filePath == newItem.filePath
        }

        override fun areContentsTheSame(oldItem: VideoFileInfo, newItem: VideoFileInfo): Boolean {
            // Every field the row displays is compared, so a change to any one of them rebinds
            // that row.
            return oldItem.filePath == newItem.filePath &&
                    oldItem.displayName == newItem.displayName &&
                    oldItem.timeStr == newItem.timeStr &&
                    oldItem.fileSize == newItem.fileSize &&
                    oldItem.lengthStr == newItem.lengthStr
        }
    }
}
