/*
 * Handles a click on the role game entry. It hides the avatar loading indicator and the title, and
 * releases apiService when no positive role game id is configured. Then it opens login for a
 * logged-out user, or launches the configured role game when hasLoadCp is false. hasLoadCp is
 * written by SetInteractiveAction, so the flag set there decides whether a click here launches.
 */
package app.editor.tab

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.metaverse.launch.TSLaunchParams as LaunchParams
import app.navigation.LoginNav
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean

class RoleGameClickHandler(private val fragment: BaseEditorMainFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        with(fragment) {
            avatarLoadingController?.hideLoading()
            titleView.visibility = View.GONE
            // A missing config, data or id counts as 0, so it also leads to the release.
            if ((configInteractor.ugcConfigLiveData.value?.data?.roleViewGameId ?: 0L) <= 0L) {
                // The role view loader is the fragment's AvatarGameLoader (apiService); release() cancels its load.
                apiService.release()
            }
            // Login state and login page: AccountInteractor.isLoggedIn and LoginNav.openLogin.
            val isLogin = gameInteractor.isLoggedIn()
            if (!isLogin) {
                LoginNav.openLogin(this, loginSource = LoginSource.GO_DRESS)
            } else if (!hasLoadCp.get()) {
                val roleGameId = configInteractor.ugcConfigLiveData.value?.data?.roleViewGameId ?: 0L
                val meta = MetaAppInfoEntity(id = roleGameId, resType = "METAVERSE")
                launchState.value.launch(
                    requireActivity(),
                    LaunchParams(meta).also {
                        val resId = ResIdBean()
                        // The game id goes in as text, and the category matches the 7002 used by
                        // the other editor tab handlers.
                        resId.setGameId("$roleGameId").setCategoryID(7002)
                        it.resIdBean = resId
                    }
                )
            }
            // Tracked on every path, including the login redirect.
            EventTracker.trackEvent(EventCatalog.ROLE_GAME_CLICK)
        }
    }
}
