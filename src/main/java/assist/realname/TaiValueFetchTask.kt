/*
 * Fetches the TTai config for one game id through the given interactor when run.
 */
package assist.realname

import com.meta.box.data.interactor.TTaiInteractor

class TaiValueFetchTask(private val interactor: TTaiInteractor, private val gameId: Int) {

    suspend fun run() {
        interactor.fetchTTaiConfig(gameId, false)
    }
}
