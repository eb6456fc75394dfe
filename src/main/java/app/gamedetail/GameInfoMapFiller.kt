/*
 * Fills an analytics map with game id, package name and ResIdBean report parameters, first adding
 * source "1" for a TS game whose package the friend interactor reports as a friend.
 */
package app.gamedetail

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils

class GameInfoMapFiller(
    private val entity: MetaAppInfoEntity,
    private val bean: ResIdBean,
    private val fragment: BaseGameDetailFragment
) : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(paramsMap: MutableMap<String, Any?>) {
        if (entity.isTsGame() && fragment.getFriendInteractor().isFriend(fragment.getGamePackageName())) {
            paramsMap["source"] = "1"
        }
        paramsMap["gameid"] = entity.id
        paramsMap["packageName"] = entity.packageName
        val commonAppParams = ResIdUtils.buildReportParams(bean, false)
        // putAll runs last, so same-named report keys overwrite gameid, packageName or source.
        paramsMap.putAll(commonAppParams)
    }
}
