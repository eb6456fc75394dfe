package app.repository

import com.meta.box.data.base.ApiResult

class UgcCreatorWorkListContinuation(
    private val repository: EditorServices,
    private val orderId: String?,
) {
    suspend operator fun invoke(): ApiResult<*> {
        // orderId is only sent when it is not blank
        val params = buildMap<String, String> {
            orderId?.takeIf { it.isNotBlank() }?.let { put("orderId", it) }
        }
        // A null or blank orderId sends an empty map rather than an empty value.
        return repository.metaApi.getUgcCreatorWorkList(params)
    }
}
