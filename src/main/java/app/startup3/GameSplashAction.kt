/*
 * When the gameLaunchIsShowAd toggle is on, starts a fetch of splash ad status. The fetch runs in
 * GlobalScope, so invoke returns at once and no caller scope can cancel it.
 */
package app.startup3

import com.meta.box.app.initialize.adFreeInteractor
import com.meta.box.data.interactor.SplashAdStatusFetcher
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

object GameSplashAction : ()->Unit {

    /**
     * 加载开屏广告数据
     */
    override fun invoke() {
        Timber.d(" game_splash %s", PandoraToggle.gameLaunchIsShowAd)
        if (PandoraToggle.gameLaunchIsShowAd) {
            GlobalScope.launch { SplashAdStatusFetcher(adFreeInteractor).fetch() }
        }
    }
}
