/*
 * Uploads local files to object storage buckets and returns or reports where they ended up.
 * uploadFile and uploadFiles sign a PUT with OssUploadHelper, trade the URL-encoded signature for
 * an UploadTokenResult from the API service, and then put the file with a client from
 * createOssClient. uploadSingle instead asks for an OssToken that carries the bucket, key,
 * endpoint, credentials and final URL. uploadFile waits on the put and throws on failure.
 * uploadFiles starts an asynchronous put and reports progress and outcome through callback
 * listeners, relying on allCount being set by the caller, while uploadAll runs uploadFile over a
 * list in order.
 */
package com.meta.box.data.interactor

import android.app.Application
import android.content.Context
import app.data.api.MetaApiService
import app.media.OssUploadHelper
import app.media.PlaybackEventListener
import app.util4.CommonUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.meta.box.BuildConfig
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.OssToken
import com.meta.box.data.model.OssUploadFile
import com.meta.box.data.model.UploadTokenResult
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.LifecycleCallback
import java.io.File
import java.net.URLEncoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.Delegates
import timber.log.Timber

/**
 *  <h1>文件上传逻辑</h1>
 *
 */
class UploadFileInteractor(
    private val metaApp: Application,
    private val repository: MetaApiService
) {
    /**
     * Total number of files in the current batch; uploadFiles compares it with the remaining list
     * size to get the file's 1-based position. Delegates.notNull throws if the field is read
     * before it is assigned, which is why init sets it to 0.
     */
    var allCount: Int by Delegates.notNull()

    /**
     * Listeners that uploadFiles notifies through onProgress and onComplete.
     */
    val callback by lazy {
        LifecycleCallback<PlaybackEventListener>()
    }

    /**
     * Resolved through Koin on first access only, which in this class happens in uploadAll.
     */
    private val accountStore: Lazy<AccountInteractor> = KoinHolder.injectLazy(AccountInteractor::class.java)
    val accountInteractor: AccountInteractor get() = accountStore.value

    var uploadQueue: MutableList<OssUploadFile>? = null

    /**
     * Maps a bucket name to the URL prefix that uploadFile puts in front of the object key to form
     * the returned address.
     */
    val bucketHosts = HashMap<String, String>()

    init {
        allCount = 0
        // Each bucket's host, or the system property oss.host.BUCKET when set (runs and tests: the backend stand-in's).
        bucketHosts["metaapp-user"] = System.getProperty("oss.host.metaapp-user", "https://user.files.example/")
        bucketHosts["metaapp-community"] = System.getProperty("oss.host.metaapp-community", "https://community.files.example/")
    }

    /**
     * Throws IllegalStateException when the local file can't be prepared, the token call fails or
     * has no data, or the status is not 200. For example, bucket metaapp-user with key a/b.png
     * returns that bucket's host followed by a/b.png.
     */
    suspend fun uploadFile(context: Context, file: OssUploadFile): String {
        val localFile: File = OssUploadHelper.prepareUploadFile(metaApp, file)
            ?: throw IllegalStateException("上传的文件为空")
        Timber.d(  "", file.key)
        // The signature covers the MIME type, the skew-corrected RFC 822 time, the bucket and the
        // key, and is URL-encoded so it can be sent as a request parameter.
        val sign = URLEncoder.encode(
            OssUploadHelper.buildPutSignature(
                file.mimeType,
                DateUtil.currentFixedSkewedTimeInRFC822Format(),
                file.bucketName,
                file.key
            ),
            "UTF-8"
        )
        val result = repository.getUploadToken(sign)
        if (!result.isSuccess) {
            throw IllegalStateException("获取签名出错了")
        }

        val uploadToken = result.data ?: throw IllegalStateException("${file.filePath}")
        val req = PutObjectRequest(
            /* bucketName = */ file.bucketName,
            /* objectKey = */ file.key,
            /* uploadFilePath =  */localFile.absolutePath
        ).apply {
            // The Date header takes the date carried by the token, not the local clock.
            metadata = ObjectMetadata().apply {
                setHeader("Date", uploadToken.date)
            }
        }
        val identity = createOssClient(context, uploadToken)
        // putObject is the blocking call, so the upload runs on whatever thread is executing this
        // coroutine.
        val resp = identity.putObject(req)
        if (resp.statusCode == 200) {
            return bucketHosts[req.bucketName] + req.objectKey
        } else throw IllegalStateException(
            "Failed to upload file $localFile with http status code ${resp.statusCode}"
        )
    }

    /**
     * Only fileList[0] is uploaded here, and an empty list throws IndexOutOfBoundsException. With
     * allCount 5, a list of 5 gives index 1 and a list of 3 gives 5 - 3 + 1 = 3.
     */
    suspend fun uploadFiles(context: Context, fileList: List<OssUploadFile>, taskId: String) {
        val file = fileList[0]
        val index = if (this.allCount == fileList.size) {
            1
        } else {
            val diff = this.allCount - fileList.size + 1
            diff
        }

        val localFile =  OssUploadHelper.prepareUploadFile(metaApp, file)
        // Unlike uploadFile, early failures are reported to the listeners through onComplete with
        // a message, and the method returns without throwing.
        if (localFile == null) {
            callback.dispatch {
                onComplete(taskId,file.filePath,"上传文件为空")
            }
            return
        }
        Timber.d(  "", file.key)

        val sign = URLEncoder.encode(
            OssUploadHelper.buildPutSignature(
                file.mimeType,
                DateUtil.currentFixedSkewedTimeInRFC822Format(),
                file.bucketName,
                file.key
            ),
            "UTF-8"
        )
        val result = repository.getUploadToken(sign)
        if (!result.isSuccess) {
            callback.dispatch {
                onComplete(taskId,file.filePath,"获取签名出错了")
            }
            return
        }

        val uploadToken = result.data
        if (uploadToken == null) {
            callback.dispatch {
                onComplete(taskId,file.filePath,"")
            }
            return
        }

        // Progress is announced before the put starts, with the local absolute path of the
        // prepared file.
        callback.dispatch {
            onProgress(index, this@UploadFileInteractor.allCount, taskId, localFile.absolutePath )
        }
        // The local snapshot is what the progress and completion callbacks receive, so later
        // writes to the field don't change the total they report.
        val allCount = this.allCount
        val req = PutObjectRequest(
            /* bucketName = */ file.bucketName,
            /* objectKey = */ file.key,
            /* uploadFilePath =  */localFile.absolutePath
        ).apply {
            metadata = ObjectMetadata().apply {
                setHeader("Date", uploadToken.date)
            }

            progressCallback =
                OssUploadProgressCallback(this@UploadFileInteractor, taskId, file, index, allCount)
        }

        val identity = createOssClient(context, uploadToken)

        // asyncPutObject returns at once; the result is delivered later to OssUploadCallback,
        // which holds this interactor, the context and the file's position.
        identity.asyncPutObject(
            req,
            OssUploadCallback(
                file,
                this,
                context,
                taskId,
                index,
                allCount
            )
        )
    }

    /** Called by OssUploadCallback when one file is stored; the work is in UploadSuccessLambda. */
    suspend fun uploadSuccess(
        index: Int,
        total: Int,
        uploadFile: OssUploadFile,
        taskId: String,
        context: Context,
        request: PutObjectRequest
    ) {
        UploadSuccessLambda(request, this, context, uploadFile, taskId, index, total).invoke()
    }

    /**
     * A null or empty list gives an empty result, and a missing user gives an empty uuid. Files
     * are uploaded one after another and the URLs keep their order. The first failure throws out
     * of the loop, and the URLs already collected are not returned.
     */
    suspend fun uploadAll(
        context: Context,
        list: List<String>?,
        path: String?
    ): List<String> {
        list ?: return emptyList()
        if(list.isEmpty())return emptyList()
        val user = accountStore.value.userInfoData.value
        val uuid = user?.uuid ?: ""
        val authors = null
        val uploads = OssUploadHelper.buildUploadFiles(list, path, uuid, authors)
        val result = ArrayList<String>(uploads.size)
        for (file in uploads) {
            val url = uploadFile(context, file)
            result.add(url)
        }
        return result.toList()
    }

    /**
     * 上传单个文件到OSS
     * @param file 要上传的文件
     * @param prefix 上传到阿里云的文件路径
     * @param isRename 是否对文件名进行重命名
     */
    suspend fun uploadSingle(file: File, prefix: String, isRename: Boolean): DataResult<String> {
        // Every outcome comes back as a DataResult. Any Throwable, including a failed !! on the
        // token, becomes an error with code 1004.
        try {
            val tokenResult = if (isRename) {
                // Hashing the path with the current time gives each call a new name, while the
                // original extension is kept.
                val fileName = CommonUtils.md5Hex(file.path + System.currentTimeMillis())
                repository.getOssToken(
                    prefix,
                    fileName,
                    listOf("$fileName.${file.extension}")
                )
            } else {
                repository.getOssToken(
                    prefix,
                    file.absolutePath,
                    listOf(file.path)
                )
            }
            if (!tokenResult.isSuccess) {
                return DataResult.error("阿里云获取token失败", code = tokenResult.code)
            }
            // A successful response with a null or empty token list is treated like a failed call
            // and returns the same message and code.
            if (tokenResult.data.isNullOrEmpty()) {
                return DataResult.error("阿里云获取token失败", code = tokenResult.code)
            }
            // Only the first token in the list is used.
            val uploadToken = tokenResult.data?.get(0)
            val config: ClientConfiguration = ClientConfiguration()
            // uploadSingle uses 30-second timeouts and two retries, unlike createOssClient's 15
            // seconds and no retries.
            config.connectionTimeout = 30 * 1000 // 连接超时
            config.socketTimeout = 30 * 1000 // socket超时
            config.maxConcurrentRequest = 5 // 最大并发请求数
            config.maxErrorRetry = 2 // 失败后最大重试次数
            if (BuildConfig.LOG_DEBUG) {
                OSSLog.enableLog()
            }
            val nonNullUploadToken = uploadToken!!

            val provider = OSSStsTokenCredentialProvider(
                nonNullUploadToken.accessKeyId,
                nonNullUploadToken.accessKeySecret,
                nonNullUploadToken.securityToken
            )
            val oss: OSS = OSSClient(
                metaApp,
                nonNullUploadToken.protocol + nonNullUploadToken.endPointDomain,
                provider,
                config
            )
            val uploadRequest = PutObjectRequest(nonNullUploadToken.bucket, nonNullUploadToken.key, file.absolutePath)
            // suspendCoroutine suspends until OssUploadCompletedCallback resumes it with the
            // success URL or an error.
            return suspendCoroutine { cont ->
                oss.asyncPutObject(uploadRequest, OssUploadCompletedCallback(cont, nonNullUploadToken))
            }
        } catch (e: Throwable) {
            return DataResult.error("阿里云上传捕获崩溃: $e", code = 1004)
        }
    }

    /**
     * Resumes the waiting coroutine from whichever callback the SDK invokes. On success it returns
     * the URL given by the token, not one built from the key.
     */
    internal class OssUploadCompletedCallback(
        private val continuation: Continuation<DataResult<String>>,
        private val token: OssToken
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
            continuation.resume(DataResult.success(token.url))
        }

        override fun onFailure(request: PutObjectRequest, exception: ClientException?, service: ServiceException?) {
            Timber.e("阿里云上传异常 clientExcepion :%s   %s",exception.toString(), service.toString())
            // A server-side failure keeps its HTTP status; a purely client-side failure has no
            // ServiceException and falls back to 1003.
            val code = service?.statusCode ?: 1003
            continuation.resume(DataResult.error("阿里云上传异常: $exception + $service", code = code))
        }
    }

    private companion object {

        /**
         * Builds a client for a fixed endpoint whose credentials come from
         * UploadTokenCredentialProvider wrapping the token result, with 15-second timeouts, up to
         * 5 concurrent requests and no retries.
         */
        fun createOssClient(context: Context, result: UploadTokenResult): OSSClient {
            val provider = UploadTokenCredentialProvider(result)
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000
            conf.socketTimeout = 15 * 1000
            conf.maxConcurrentRequest = 5
            conf.maxErrorRetry = 0
            return OSSClient(context, "https://oss-cn-beijing.aliyuncs.com", provider, conf)
        }
    }
}
