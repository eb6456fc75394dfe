/*
 * Calls applyUgcCreator on the editor service's metaApi and returns its ApiResult unchanged.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class ApplyUgcCreatorContinuation(
    private val repository: EditorServices,
) {
    suspend operator fun invoke(): ApiResult<*> {
        return repository.metaApi.applyUgcCreator()
    }
}
