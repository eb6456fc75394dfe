/*
 * Holds the view, the last config stored by SceneConfigCollector, and the Koin MetaApiService that
 * the like, unLike and config functions call.
 */
package mgs.scene

import app.data.api.MetaApiService
import app.mgs.callback.JalveRenListener
import com.meta.box.data.model.mgs.MgsSceneConfig
import com.meta.box.ui.mgs.ball.MgsFloatBallView
import org.koin.core.component.KoinComponent

class MgsSceneConfigPresenter(
    listener: MgsFloatBallView
) : KoinComponent {

    val view: JalveRenListener = listener

    var sceneConfig: MgsSceneConfig? = null

    val repository = getKoin().get<MetaApiService>()

    /**
     * The synchronized lazy resolves MgsInteractor through UserServiceProvider once, on first
     * access.
     */
    val userService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, UserServiceProvider(this))

}
