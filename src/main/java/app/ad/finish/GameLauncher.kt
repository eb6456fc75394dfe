/*
 * Launches games and returns users to them through a lazily injected UniGameStatusInteractor.
 * launchGame builds a ResIdBean with category 5502, the game's id, material code, resource type
 * and click time, then passes it with LaunchOptions.DEFAULT. backToGame logs its arguments and
 * calls handleBackToGame with packageName.
 */
package app.ad.finish

import android.app.Activity
import android.content.Context
import app.flow.LaunchOptions
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

object GameLauncher : KoinComponent {
    /**
     * Resolved from Koin on first use; SYNCHRONIZED lets only one thread initialize it.
     */
    private val interactorLazy: UniGameStatusInteractor by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    suspend fun launchGame(context: Context, from: String, gameInfo: MetaAppInfoEntity) {
        Timber.d("launchGame  $from")
        val resid = ResIdBean()
            .setCategoryID(5502)
            .setGameId(gameInfo.id.toString())
            .setMaterialCode(gameInfo.materialCode)
            .setResType(gameInfo.resType)
            .setClickGameTime(System.currentTimeMillis())

        interactorLazy.launchGame(
            context,
            gameInfo,
            resid,
            LaunchOptions.DEFAULT
        )
    }

    /** Brings the user back to the game [packageName] once an ad over it has finished. */
    fun backToGame(activity: Activity?, packageName: String?, fromMinimize: Boolean) {
        Timber.d("backToGame %s activity:%s fromMinimize:%s", packageName, activity, fromMinimize)
        interactorLazy.handleBackToGame(null, packageName, false)
    }
}
