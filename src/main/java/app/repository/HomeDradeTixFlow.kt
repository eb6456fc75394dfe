/*
 * Exposes a paged home-content request as a flow that emits one DataResult.
 */
package app.repository

import com.meta.box.data.model.home.DradeTixInfo

import com.meta.box.data.base.PagingApiResult

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Page and pageSize pass to the API as given, and the paging payload is typed nullable.
 */
fun TalvoLorRepository.getHomeDradeTix(page: Int, pageSize: Int): Flow<DataResult<PagingApiResult<com.meta.box.data.model.home.TsContentInfo>?>> {
    return flow {
        emit(DataSource2.getDataResult { metaApi.getHomeDradeTix(page, pageSize) })
    }
}
