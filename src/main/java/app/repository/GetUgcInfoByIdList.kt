/*
 * Sends the whole id list under the single key ugids in a HashMap body and returns the raw
 * ApiResult.
 */
package app.repository

import com.meta.box.data.base.ApiResult

internal class GetUgcInfoByIdList(private val repository: EditorServices,
                                  private val ugIds: List<String>) : suspend () -> ApiResult<*> {

    override suspend fun invoke() = repository.metaApi.getUgcInfoByIdList(hashMapOf("ugids" to ugIds))
}
