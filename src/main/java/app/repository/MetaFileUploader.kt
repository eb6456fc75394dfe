/*
 * Uploads a local file to an upload endpoint picked by the current environment and reports the
 * outcome as a string, where null means success and any other value is a message. The file goes in
 * a multipart part named "file", and the id from MetaVerseLoader.getId() travels as a second body
 * in the same ApiService.upload call. The reply is parsed as JSON and counts as uploaded only when
 * it has a "file" key.
 */
package app.repository

import app.api.ApiService
import app.kv.MetaKVStore
import app.lifecycle5.MetaVerseLoader
import com.meta.box.data.model.DevEnvType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

class MetaFileUploader(
    private val metaApi: ApiService,
    private val metaKV: MetaKVStore
) {
    // 构建带参数的表单，结果未被使用
    private fun buildMultipartBody(file: File, addParams: (HashMap<String, String>) -> Unit) {
        val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        val params = HashMap<String, String>()
        addParams(params)
        val builder = MultipartBody.Builder()
        builder.addPart(part)
        params.map { (key, value) -> builder.addFormDataPart(key, value) }
        builder.build()
    }

    suspend fun uploadFile(path: String): String? {
        val file = File(path)
        // A missing file yields a message rather than null, so callers must treat every non-null
        // return as a failure.
        if (!file.exists()) return "文件不存在"

        // 构建表单
        val partBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val myFile = MultipartBody.Part.createFormData(
            "file", file.name,
            partBody
        )

        val RequestBody = MetaVerseLoader.getId().toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Only Pre and Test have an endpoint; any other environment returns a message before any
        // request is made.
        val uploadUrl = when (metaKV.gameStore.getCurDevEnvType()) {
            DevEnvType.Pre -> "http://pre-ops.example/uploadFile"
            DevEnvType.Test -> "http://test1010-ops.example/uploadFile"
            else -> return "不支持当前环境，请切换至Test或者Pre环境"
        }
        return try {
            buildMultipartBody(file) { }
            // 调用接口
            val response = metaApi.upload(
                uploadUrl, myFile, RequestBody
            )

            // 解析返回结果
            if (JSONObject(response.string()).has("file")) {

                return null
            }
            return "上传失败"
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops, instead of being reported as an
            // upload error.
            if (e is CancellationException) throw e
            return e.message ?: e.toString()
        }
    }
}
