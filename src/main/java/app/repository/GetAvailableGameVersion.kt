/*
 * Defers a getAvailableGameVersion call: the package name and version are captured at construction
 * and sent only when the instance is invoked.
 */
package app.repository

import com.meta.box.data.base.ApiResult

internal class GetAvailableGameVersion(private val repository: EditorServices,
                                       private val packageName: String,
                                       private val gameVsn: String) : suspend () -> ApiResult<*> {

    override suspend fun invoke() = repository.metaApi.getAvailableGameVersion(packageName, gameVsn)
}
