/*
 * Publishes community posts, uploading any attached media first. Text-only posts go straight to
 * the repository. Posts with media are stored under a generated tag and handed to the upload
 * interactor. The listener registered in init rewrites each uploaded file's local path to its
 * remote path in the post content, and publishes the post when the whole task reports done.
 * publishPosts, keyed by tag, is the state that submit and the upload callbacks share. Progress,
 * failure and result events reach ArticleListener observers on the main thread through
 * lifecycleCallback.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.PublishPostBean
import com.meta.box.util.extension.LifecycleCallback
import app.community.draft.ArticleListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger2
import repository.GameRepository
import kotlin.text.replace as toUgcReplace
import app.media.PlaybackEventListener
import app.media.OssUploadHelper
import com.meta.box.data.model.community.ArticleDetailBean
import java.util.concurrent.ConcurrentHashMap

class PublishPostInteractor(
    private val metaApp: Application,
    private val metaRepository: GameRepository,
    private val uploadFileInteractor: UploadFileInteractor,
) {

    /**
     * Pending posts keyed by task tag; a concurrent map because submit, the upload callbacks and a
     * GlobalScope coroutine all read or write it.
     */
    val publishPosts = ConcurrentHashMap<String, PublishPostBean>()

    /**
     * Inside its runOnMainThread blocks, the private notify extensions below run with an
     * ArticleListener receiver.
     */
    val lifecycleCallback by lazy { LifecycleCallback<ArticleListener>() }

    init {
        // 监听文件上传结果，等待文件上传完成再请求发送API
        // PlaybackEventListener's onError(String) reports that every file of the task is uploaded,
        // and its onComplete(3 strings) that one failed.
        uploadFileInteractor.callback.add(object : PlaybackEventListener {
            // publish suspends and this callback does not, so it is launched in GlobalScope; if
            // the tag is not in publishPosts, nothing is published.
            override fun onError(taskTarget: String) {
                Logger2.log("文件全部上传成功 onUploadCompleted ")
                GlobalScope.launch {
                    publishPosts[taskTarget]?.let { publish(taskTarget, it) }
                }
            }

            // The post passed on is null when the tag is unknown.
            override fun onComplete(taskTarget: String, localPath: String, errorMessage: String?) {
                lifecycleCallback.runOnMainThread {
                    notifyUploadAllFailed(taskTarget, publishPosts[taskTarget])
                }
            }

            override fun onProgress(
                currentIndex: Int,
                total: Int,
                taskTarget: String,
                filePath: String?,) {
                lifecycleCallback.runOnMainThread {
                    notifyUploadFilesProgress(currentIndex, total,taskTarget,filePath)
                }
            }
            // Runs once per uploaded file; it edits the post content in place so that the later
            // publish sends remote paths.
            override fun onCacheHit(taskTarget: String, remotePath: String, localPath: String) {
                publishPosts[taskTarget]?.let { item ->
                    Logger2.log("文件全部上传成功_路径处理前%S ", publishPosts[taskTarget]?.content)
                    /*处理视频封面*/
                    val listVideo= item.coverMap?.get(localPath)?.filter {
                        it.url == localPath
                    }
                    listVideo?.forEach {
                        it.cover?.let {  fileUrl->
                            item.content  = item.content.toUgcReplace(
                                fileUrl,
                                remotePath + "?x-oss-process=video/snapshot,t_1000,m_fast,f_png,ar_auto")
                        }
                    }
                    /*处理文件路径*/
                    item.content = item.content.toUgcReplace(localPath, remotePath)
                    publishPosts[taskTarget] = item
                    Logger2.log("文件全部上传成功_路径处理后%S ", item.content)
                }
            }
            override fun onRangeDownloaded(
                currentIndex: Int,
                total: Int,
                currentSize: Long,
                totalSize: Long,
                taskTarget: String,
                localPath: String
            ) {
                Logger2.log("文件上传进度成功 localPath: %s currentSize:%s  %s totalSize", localPath,currentSize,totalSize)
                lifecycleCallback.runOnMainThread {
                    notifyUploadFileITemProgress(currentIndex,total,currentSize,totalSize,taskTarget,localPath)
                }
            }

        })

    }

    /**
     * With no owner, the listener is added directly; with an owner, registration goes through
     * observe for that owner.
     */
    fun observe(lifecycleOwner: LifecycleOwner?, callback: ArticleListener) =
        if (lifecycleOwner == null) lifecycleCallback.add(callback) else lifecycleCallback.observe(lifecycleOwner, callback)

    /**
     * Generates a tag from the current time in milliseconds, with a prefix that differs for
     * text-only and media posts.
     */
    suspend fun submit(publishPost: PublishPostBean) {
        val mediaList = publishPost.uploadList
        // A null or empty upload list skips uploading: listeners get progress 50, then publish
        // runs in this coroutine.
        if (mediaList.isNullOrEmpty()) {
            val tag = "community_publish_text${System.currentTimeMillis()}"
            publishPosts[tag] = publishPost
            lifecycleCallback.runOnMainThread { notifyUploadDataBack(50, tag, null) }
            publish(tag, publishPost)
        } else {
            val tag = "community_publish_image${System.currentTimeMillis()}"
            publishPosts[tag] = publishPost
            val mediaCoverMap = publishPost.coverMap
            val userInfo = uploadFileInteractor.accountInteractor.userInfoData.value
            // Builds the upload files for the "metaapp-community" target from the media list, the
            // cover map and the user's uuid.
            val mediaFiles =
                OssUploadHelper.buildUploadFiles(mediaList, "metaapp-community", userInfo?.uuid ?: "", mediaCoverMap)
            // uploadQueue and allCount live on the shared upload interactor and are set before
            // uploadFiles starts, so a later submit overwrites them.
            uploadFileInteractor.uploadQueue = mediaFiles.toMutableList()
            uploadFileInteractor.allCount = uploadFileInteractor.uploadQueue?.size ?: 0
            uploadFileInteractor.uploadQueue?.let {
                uploadFileInteractor.uploadFiles(metaApp, it, tag)
            }
        }
    }

    /**
     * Suspends until the repository flow completes, and sends each emitted result to the detail
     * callback or the failure callback depending on isSuccess.
     */
    suspend fun publish(tag: String, publishPost: PublishPostBean) {
        metaRepository.publishPost(publishPost).collect(object : FlowCollector<DataResult<*>>{
            override suspend fun emit(value: DataResult<*>)  {
                if(value.isSuccess){
                    lifecycleCallback.runOnMainThread { notifyArticleDetailBack(value,publishPost,tag) }
                }else{
                    lifecycleCallback.runOnMainThread { notifyUploadFailed(value,publishPost,tag) }
                }
            }
        })

    }
    // What each upload and publish step tells the ArticleListeners; the Dispatch classes beside
    // this one do it.
    private fun ArticleListener.notifyUploadAllFailed(taskTarget: String, post: PublishPostBean?) =
        PublishUploadFailedCallback(taskTarget, this@PublishPostInteractor)(this)

    private fun ArticleListener.notifyUploadFilesProgress(currentIndex: Int, total: Int, taskTarget: String, filePath: String?) =
        ProgressDispatchLambda(taskTarget, filePath, currentIndex, total)(this)

    private fun ArticleListener.notifyUploadFileITemProgress(
        currentIndex: Int, total: Int, currentSize: Long, totalSize: Long, taskTarget: String, localPath: String
    ) = ProgressDispatch(currentIndex, total, currentSize, totalSize, taskTarget, localPath)(this)

    /**
     * Calls onItemAction directly; submit uses it to report progress 50 for text-only posts.
     */
    private fun ArticleListener.notifyUploadDataBack(progress: Int, taskTarget: String, localPath: String?) =
        onItemAction(progress, taskTarget, localPath)

    /**
     * Erasure means this cast is not checked at runtime; a mismatched payload fails only where the
     * value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ArticleListener.notifyArticleDetailBack(result: DataResult<*>, post: PublishPostBean, tag: String) =
        ArticleDetailDispatchLambda(result as DataResult<ArticleDetailBean?>, this@PublishPostInteractor, post, tag)(this)

    @Suppress("UNCHECKED_CAST")
    private fun ArticleListener.notifyUploadFailed(result: DataResult<*>, post: PublishPostBean, tag: String) =
        PublishPostErrorDispatch(result as DataResult<ArticleDetailBean>, this@PublishPostInteractor, post, tag)(this)

    companion object{
        // Tracks the event only when isUgcCreatorEvent is set, sending isSuccess as the string
        // "true" or "false".
        fun reportUgcCreatorEvent(publishPostBean: PublishPostBean, isSuccess: Boolean) {
            if (publishPostBean.isUgcCreatorEvent) {
                EventTracker.trackEvent(EventCatalog.UGC_CREATOR_RESULT, "editresult" to isSuccess.toString())
            }
        }
    }
}
