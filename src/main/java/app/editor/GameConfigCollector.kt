/*
 * Turns each game-config result into either an avatar load or an error state on the shared loader.
 */
package app.editor

import android.content.Context
import logging.Logger2
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.editor.UgcGameConfig
import kotlinx.coroutines.flow.FlowCollector

class GameConfigCollector(
    private val interactor: AvatarGameLoader,
    private val context: Context,
    private val userInfo: MetaUserInfo,
    private val mode: Int,
) : FlowCollector<DataResult<UgcGameConfig>?> {

    override suspend fun emit(value: DataResult<UgcGameConfig>?) {
        val result = value
        if (result != null && result.isSuccess) {
            val configData = result.data
            // Only a positive role-view game id starts a load, and it is passed as text, so 1234L
            // becomes "1234".
            if (configData != null && configData.roleViewGameId > 0L) {
                interactor.doLoad(context, userInfo, configData.roleViewGameId.toString(), mode)
                return
            }
        }
        // Reached for a null emission, a failed result, missing data or an id of zero or less; a
        // successful result with id 0 reports its message or "No message".
        val errorMsg = if (result == null) {
            "Config is null"
        } else {
            result.message ?: "No message"
        }
        interactor.state.value = LoadState.ErrorState.MessageErrorState(errorMsg)
        Logger2.log("Game config fetch failed  message:${result?.message}")
    }
}
