/*
 * Cold flow that requests the realname packages once per collection and emits the wrapped result.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.game.RecQuameNixCommonParams
import kotlinx.coroutines.flow.flow

fun MetaRepositoryImpl.getRealnamePackages() =
    flow {
        val request = DataSource2.getDataResult {
            // The request parameters come from the shared RecQuameNixCommonParams instance and are
            // read when the call runs.
            metaApi.getRecQuameNix(RecQuameNixCommonParams.INSTANCE.recParams)
        }
        emit(request)
    }
