/*
 * Fetches plaza info on the IO dispatcher, then opens the game detail page for it back on the
 * caller's context, or shows a fetch-failed toast when the result is null.
 */
package app.editor.tab

import app.navigation.GameDetailNavigator
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartPlazaCoroutine(private val fragment: BaseEditorMainFragment) {

    suspend fun invokeSuspend() {
        val entity = withContext(Dispatchers.IO) {
            fragment.editorMainViewModel.editorInteractor.getPlazaInfo()
        }
        if (entity == null) {
            ToastUtil2.showToastRes(R.string.fetch_game_detail_failed)
            return
        }
        // Tags the navigation with category 7002, the entity id as text and the normal TS type;
        // the same entity also supplies the id and package name passed to the navigator.
        val resId = ResIdBean()
            .setCategoryID(7002)
            .setGameId(entity.id.toString())
            .setTsType(ResIdBean.TS_TYPE_NORMAL)
        GameDetailNavigator.navigateToGameDetail(
            fragment,
            entity.id,
            resId,
            packageName = entity.packageName
        )
    }
}
