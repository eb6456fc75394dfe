/*
 * Suspends on the parental-password check and returns the API response directly, not through
 * DataSource.
 */
package app.repository

import com.meta.box.data.model.parental.ParentModelParams

suspend fun MetaRepositoryImpl.checkParentalPasswordCall(params: ParentModelParams) =
    metaApi.checkParentalModelPassword(params)
