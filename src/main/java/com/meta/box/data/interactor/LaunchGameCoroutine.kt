package com.meta.box.data.interactor

import android.app.Application
import app.flow.LaunchOptions
import com.meta.box.function.analytics.resid.ResIdBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * GameLaunchInteractor.launchGame's work: a game asked for by id (from the package
 * [extraStringPkgName], on a platform named by [platformName]/[platformVersionName]) is fetched
 * and launched, and [callback] gets the outcome on the main thread: the launch's ProcessResult, or
 * the failed DataResult when the game could not be fetched. Guess, built from the launch of
 * app.ad.finish.GameLauncher (UniGameStatusInteractor.launchGame with a new ResIdBean); the
 * platform values are only logged.
 */
class LaunchGameCoroutine(
    private val platformName: String?,
    private val platformVersionName: String?,
    private val interactor: GameLaunchInteractor,
    private val callback: ((Any?) -> Unit)?,
    private val extraStringPkgName: String,
    private val gameId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Timber.d("launchGame from:%s gameId:%s platform:%s %s", extraStringPkgName, gameId, platformName, platformVersionName)
        val result = interactor.repository.fetchById(gameId)
        val info = result.data
        val outcome: Any? = if (!result.isSuccess || info == null) {
            result
        } else {
            val koin = GlobalContext.get()
            val resIdBean = ResIdBean()
                .setGameId(info.id.toString())
                .setClickGameTime(System.currentTimeMillis())
            koin.get<UniGameStatusInteractor>().launchGame(koin.get<Application>(), info, resIdBean, LaunchOptions.DEFAULT)
        }
        withContext(Dispatchers.Main) {
            callback?.invoke(outcome)
        }
    }
}
