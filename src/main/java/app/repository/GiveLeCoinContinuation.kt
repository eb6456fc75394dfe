/*
 * Asks the pay API for the give-LeCoin number of one game page by page and emits the wrapped
 * result to the receiving collector. The game id comes from the repository's game info cache for
 * the package name. The device name and recommendation settings from PandoraToggle are added to
 * each request.
 */
package app.repository

import android.os.Build
import android.text.TextUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector

class GiveLeCoinContinuation(
    private val repository: PayRepository,
    private val packageName: String,
    private val pageNum: Int,
    private val pageSize: Int
) {
    suspend operator fun FlowCollector<DataResult<Any?>>.invoke() {
        // A missing game id is sent as the text "null"
        val gameId = repository
            .getGameInfoCache(packageName)?.data?.id
        // The id is looked up once, outside the block, so the request uses the value cached when
        // invoke starts.
        val dataResult = DataSource2.dataResultFlow<Any> {
            val deviceModel = Build.DEVICE
            val qParams = HashMap<String, String?>().apply {
                val rsConfig = PandoraToggle.rsConfig
                // TextUtils.isEmpty treats null and "" alike, so rsConfigArr is left out of the
                // map in both cases.
                if (!TextUtils.isEmpty(rsConfig)) {
                    this["rsConfigArr"] = rsConfig
                }
                // libra is always put in the map, even when its value is null.
                this["libra"] = PandoraToggle.controlRecommendLibra
            }
            repository.metaApi.getGiveLeCoinNumber(
                "${gameId}",
                packageName,
                pageNum,
                pageSize,
                deviceModel,
                qParams
            )
        }
        emit(dataResult)
    }
}
