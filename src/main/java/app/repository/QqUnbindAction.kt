/*
 * Wraps the unbind request, which takes no parameters, as a suspend function returning its API
 * result.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class QqUnbindAction(
    private val repository: UserRepository,
) : suspend () -> ApiResult<*> {
    override suspend fun invoke(): ApiResult<*> {
        return repository.metaApi.qqUnbind()
    }
}
