/*
 * Feeds every game-config emission, with no reset or deduplication, into GameConfigCollector,
 * using the triple's MetaUserInfo.
 */
package app.editor

import android.content.Context
import androidx.lifecycle.asFlow
import com.meta.box.data.model.MetaUserInfo

class UserInfoLoadJob(
    private val interactor: AvatarGameLoader,
    private val context: Context,
    private val resultCallback: Triple<Boolean, MetaUserInfo, Boolean>,
    private val mode: Int,
) {
    suspend fun execute() {
        val config = interactor.editorInteractor.configLiveData.asFlow()
        // Like any LiveData flow, this collect suspends until cancellation.
        config.collect(GameConfigCollector(interactor, context, resultCallback.second, mode))
    }
}
