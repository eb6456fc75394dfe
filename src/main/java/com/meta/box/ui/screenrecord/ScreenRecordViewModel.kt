package com.meta.box.ui.screenrecord

import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.LoadType
import filter.VideoFileFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util6.AppraiseLiveData
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class ScreenRecordViewModel: ViewModel() {

    data class VideoFileInfo(val filePath: String, val displayName: String, val timeStr: String, val fileSize: String, val lengthStr: String)

    //视频列表
    private val resultLiveData = MutableLiveData<Pair<LoadType, List<VideoFileInfo>>>()
    val results: MutableLiveData<Pair<LoadType, List<VideoFileInfo>>> = resultLiveData

    //toast消息
    private val _toastEvent = AppraiseLiveData<String>()
    val toastEvent: AppraiseLiveData<String> = _toastEvent

    //时间格式化
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    }

    private class NewestFirstComparator: Comparator<File> {

        override fun compare(o1: File, o2: File): Int {
            val time1 = o1.lastModified()
            val time2 = o2.lastModified()
            return time2.compareTo(time1)
        }
    }

    /**
     * 加载视频列表
     */
    fun loadData(directoryPath: String) {
        // Runs on the IO thread because it lists the folder and reads each file's duration, so
        // results are posted with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val videoFileFilter = VideoFileFilter()
            val fileList = File(directoryPath).listFiles(videoFileFilter)
            // Sorts newest first by last-modified time; a single file needs no sort.
            if (fileList != null && fileList.size > 1) {
                fileList.sortWith(NewestFirstComparator())
            }
            val resultList = arrayListOf<VideoFileInfo>()
            // Logs the count before the name filters below, so it can exceed the number of items
            // shown.
            Timber.e("file size: ${fileList?.size ?: 0}")
            fileList?.forEach { file ->
                val name = file.name
                if (!file.exists()) {
                    return@forEach
                }
                if (name.isNullOrEmpty()) {
                    return@forEach
                }
                if (!name.contains("_")) {
                    return@forEach
                }
                if (!name.endsWith(".mp4")) {
                    return@forEach
                }
                val filePath = file.absolutePath
                // The display name is the text before the first underscore, e.g. "clip_0427.mp4"
                // shows as "clip".
                val displayName = file.name.split("_").run {
                    if (isNotEmpty()) this[0] else ""
                }
                //创建时间
                val timeStr = dateFormat.format(file.lastModified())
                //文件大小
                val fileSize = "%.1f".format(file.length().toFloat() / (1024 * 1024))
                //文件时长
                val lengthLong = getRingDuring(file.absolutePath)
                // An unreadable duration shows as 00:00:00 rather than dropping the file.
                val length = lengthLong ?: 0L
                val hour = length / 3600000
                val minute = length / 60000 % 60
                val sec = (length / 1000) % 60
                // Milliseconds to h:m:s, e.g. 3,725,000 ms gives 1 h, 2 min, 5 s, shown as
                // "01:02:05".
                val lengthStr = String.format("%02d:%02d:%02d", hour, minute, sec)

                val videoFileInfo = VideoFileInfo(filePath, displayName, timeStr, fileSize, lengthStr)
                resultList.add(videoFileInfo)
            }
            val commitResult = Pair(LoadType.Refresh, resultList)
            resultLiveData.postValue(commitResult)
        }
    }

    /**
     * 删除视频文件
     */
    fun deleteVideoFile(filePath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val file = File(filePath)
            if (file.exists()) {
                val isSuccess = file.delete()
                if (isSuccess) {
                    // Filters the last list set on the LiveData; if nothing has been loaded yet,
                    // an empty list is posted as the update.
                    val videoList = resultLiveData.value?.second ?: arrayListOf()
                    val newList = videoList.filter {
                        it.filePath != filePath
                    }.toMutableList()
                    val commitResult = Pair(LoadType.Update, newList)
                    resultLiveData.postValue(commitResult)

                    //postToast
                    _toastEvent.postValue("视频删除成功")
                } else {
                    Timber.e("delete screen record video failed")
                }
            } else {
                Timber.e("delete screen record video file not exit")
            }
        }
    }

    /**
     * 获取视频时长
     */
    @Throws(java.lang.Exception::class)
    private fun getRingDuring(mUri: String?): Long? {
        val file = File(mUri)
        if (!file.exists()) {
            Timber.d("视频文件不存在")
            return null
        }
        val retriever = MediaMetadataRetriever()
        var duration: Long? = null
        try {
            retriever.setDataSource(file.absolutePath)
            // The !! throws when the file has no duration entry; the catch turns that into a null
            // result.
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success and failure alike, so the retriever is never left open.
            retriever.release()
        }
        return duration
    }

}
