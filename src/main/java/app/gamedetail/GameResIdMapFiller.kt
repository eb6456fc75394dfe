/*
 * Fills an analytics map with the entity's game id and package name, then the ResIdBean report
 * parameters.
 */
package app.gamedetail

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils

class GameResIdMapFiller(private val entity: MetaAppInfoEntity, private val bean: ResIdBean) :
    (MutableMap<String, Any?>) -> Unit {
    override fun invoke(paramsMap: MutableMap<String, Any?>) {
        paramsMap["gameid"] = entity.id
        paramsMap["packageName"] = entity.packageName
        val commonAppParams = ResIdUtils.buildReportParams(bean, false)
        // Added last, so same-named report keys replace gameid or packageName.
        paramsMap.putAll(commonAppParams)
    }
}
