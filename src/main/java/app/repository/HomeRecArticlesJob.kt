/*
 * Requests a page of recommended home-feed articles. Paging values go in the params map and
 * toggle-driven values go in the query options, and the wrapped result is then emitted to the
 * collector.
 */
package app.repository

import android.text.TextUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector

fun interface HomeRecArticlesJob {
    suspend fun execute(flowCollector: FlowCollector<DataResult<Any>>)
}

class HomeRecArticlesJobImpl(
    private val repository: CommunityRepository,
    val page: Int,
    val offSet: Int
) : HomeRecArticlesJob {
    override suspend fun execute(flowCollector: FlowCollector<DataResult<Any>>) {
        val result = DataSource2.getDataResult {
            val params = mapOf(
                "page" to page,
                "offSet" to offSet
            )
            val queryOptions = HashMap<String, String>().apply {
                val rsConfig = PandoraToggle.rsConfig
                // TextUtils.isEmpty is true for both null and "", so rsConfigArr is added only
                // when a config string is present.
                if (!TextUtils.isEmpty(rsConfig)) {
                    put("rsConfigArr", rsConfig)
                }
                // Unlike rsConfigArr, libra is put on every call, even when it is empty.
                put("libra", PandoraToggle.controlRecommendLibra)
            }

            repository.metaApi.getHomeRecArticles(params, queryOptions)
        }

        flowCollector.emit(result)
    }
}
