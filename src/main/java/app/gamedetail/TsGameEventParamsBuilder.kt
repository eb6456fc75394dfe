package app.gamedetail

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils

/**
 * Params of a TS game event sent when the user leaves the page (navigateUp): the game, the extra
 * params, then the ResId params, which win on key clashes.
 */
class TsGameEventParamsBuilder(
    private val entity: MetaAppInfoEntity,
    private val extraParams: Map<String, Any?>,
    private val bean: ResIdBean,
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(paramsMap: MutableMap<String, Any?>) {
        paramsMap["game_type"] = "ts"
        paramsMap["gameid"] = entity.id.toString()
        paramsMap["packagename"] = entity.packageName
        paramsMap.putAll(extraParams)
        paramsMap.putAll(ResIdUtils.buildReportParams(bean, false))
    }
}
