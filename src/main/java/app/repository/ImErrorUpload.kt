/*
 * Flow that, when collected, sends the given error fields to metaApi and emits the wrapped
 * DataResult once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

/**
 * 上传 im 链接异常信息
 */
class ImErrorUpload(
    private val repository: ImRepository
) {
    fun uploadErrorMessage(errorFields: Map<String, String>) = flow {
        val result = DataSource2.getDataResult {
            repository.metaApi.uploadErrorMeessage(errorFields)
        }
        emit(result)
    }
}
