/*
 * Decides whether a game can start from the web bridge. If a mandatory update is needed, it shows
 * a toast and opens the game's detail page instead. Otherwise it launches through the channel
 * interactor and returns true only on ProcessResult.Success.
 */
package app.lanvador.ext

import android.app.Application
import androidx.lifecycle.lifecycleScope
import app.flow.ProcessResult
import app.navigation.GameDetailNavigator
import app.util6.ToastUtil2
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import jsbridge.JsBridgeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

suspend fun launchGameCoroutine(gameEntity: MetaAppInfoEntity, jsBridgeApi: JsBridgeApi, resJsonEntity: MetaAppInfoEntity): Boolean {
    val application = GlobalContext.get().get<Application>()
    // 检查是否需要更新
    val uniGameStatusInteractor = GlobalContext.get().get<UniGameStatusInteractor>()
    // The update check runs on the Default dispatcher, so the caller's thread is suspended rather
    // than blocked.
    val isUpdate = withContext(Dispatchers.Default) {
        uniGameStatusInteractor.isNeedUpdate(gameEntity)
    }
    // Launch is refused only when an update exists and it is mandatory; an optional update still
    // launches.
    if (isUpdate && gameEntity.isMandatoryUpdate()) {
        // The toast and navigation are posted to the main thread, and false returns without
        // waiting for them.
        jsBridgeApi.host.lifecycleScope.launch(Dispatchers.Main) {
            ToastUtil2.showToast("游戏版本太低，请先更新到最新版本")
            GameDetailNavigator.navigateToGameDetail(jsBridgeApi.host.fragment, gameEntity.id, jsBridgeApi.host.resIdBean.setCategoryID(8828), gameEntity.packageName)
        }
        return false
    } else {
        // The tracking bean takes its game id from resJsonEntity but its res type from gameEntity.
        val resIdBean = jsBridgeApi.host.resIdBean.setGameId(resJsonEntity.id.toString())
            .setResType(gameEntity.resType)
        val result = jsBridgeApi.channelInteractorLazy.value
            .launchGame(jsBridgeApi.host.fragment.requireContext(), gameEntity, resIdBean)
        return result is ProcessResult.Success
    }
}
