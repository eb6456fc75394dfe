/*
 * Looks up a QR result by code and emits the wrapped API response once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

fun MetaRepositoryImpl.getQrResultByUrl(code: String) = flow {
    emit(DataSource2.getDataResult { metaApi.getQrResultByUrl(code) })
}
