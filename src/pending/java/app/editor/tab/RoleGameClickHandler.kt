package app.editor.tab

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.launch.LaunchParams
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean

class RoleGameClickHandler(private val fragment: BaseEditorMainFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        with(fragment) {
            avatarLoadingController?.hideLoading()
            titleView.visibility = View.GONE
            if ((configInteractor.ugcConfigLiveData.value?.data?.roleViewGameId ?: 0L) <= 0L) {
                editorMainViewModel.roleViewInteractor.cancelRoleView()
            }
            val isLogin = viewModel.apiService.value?.second == true
            if (!isLogin) {
                viewModel.showLogin()
            }
            if (!hasLoadCp.get()) {
                val roleGameId = configInteractor.ugcConfigLiveData.value?.data?.roleViewGameId ?: 0L
                val meta = MetaAppInfoEntity(id = roleGameId, resType = "METAVERSE")
                launchState.value.launch(
                    requireActivity(),
                    LaunchParams(meta).also {
                        val resId = ResIdBean()
                        resId.setGameId("$roleGameId").setCategoryID(7002)
                        it.resIdBean = resId
                    }
                )
            }
            EventTracker.trackEvent(EventCatalog.ROLE_GAME_CLICK)
        }
    }
}
