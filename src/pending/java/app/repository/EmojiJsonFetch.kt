/*
 * Downloads the JSON for one named emoji and always emits a success DataResult, whose data is the
 * response body or null.
 */
package app.repository

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class EmojiJsonFetch(
    private val repository: ImRepository,
    private val emojiName: String
) {
    suspend fun fetch(it: FlowCollector<DataResult<*>?>) {
        var data: Any? = null
        // Failures are ignored; the result then carries no data
        runCatching {
            val response = repository.metaApi.getEmojiJson(emojiName)
            if (response.isSuccessful) {
                // An unsuccessful response leaves data null instead of producing an error result.
                data = response.body()
            }
        }
        val result = DataResult.success(data)
        it.emit(result)
    }
}
