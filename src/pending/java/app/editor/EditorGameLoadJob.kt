/*
 * Starts an editor load and keeps it in step with proxy connection, signed-in user and network
 * availability. When both connections are up it replaces the loader's job with a new
 * UserInfoLoadJob, and when either drops it cancels the current job with a matching reason. Shared
 * state lives on the loader: the isLoading flag, state, job and scope. load suspends for as long
 * as the combined flow is collected.
 */
package app.editor

import android.content.Context
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import logging.Logger2

class EditorGameLoadJob(
    private val loader: EditorGameLoadInteractor,
    private val context: Context,
    private val startId: Int
) {
    suspend fun load() {
        // Returns at once if a load is already marked as running; the flag is set before any other
        // work.
        if (loader.isLoading.get()) return
        loader.isLoading.set(true)
        Logger2.logInfo("load start ")

        loader.viewModel.value.onTSLaunchListener(null) {
            launchErrorListener.set { params, e ->
                Logger2.logInfo("TSLaunchListener onLaunchGameFailed $e ")
                loader.cancelJob("Canceled due to call start game failed.")
            }
        }
        loader.state.value = LoadState.Idle
        loader.editorInteractor.prepare()
        // Only non-null user info passes, and only when the uuid changes, so updates to the same
        // user's other fields do not restart loading.
        val userInfoFlow = loader.accountInteractor.userInfoData
            .asFlow()
           .filterNotNull()
            .distinctUntilChangedBy { it.uuid }

        // combine emits once every source has a value and then on each change;
        // distinctUntilChanged drops identical triples.
        combine(
            loader.mvCoreProxyInteractor.connectedFlow,
            userInfoFlow
        ) { isProxyServerConnected, userInfo ->
            isProxyServerConnected to userInfo
        }.combine(loader.networkChangedInteractor.isNetworkAvailableFlow) { pair, isNetworkAvailable ->

            Triple(pair.first, pair.second, isNetworkAvailable)
        }.distinctUntilChanged().collect {
            val (isProxyServerConnected, userInfo, isNetworkAvailable) = it
            Logger2.logInfo("Collected isProxyServerConnected:$isProxyServerConnected isNetworkAvailable:$isNetworkAvailable userInfo:$userInfo ")
            if (isProxyServerConnected && isNetworkAvailable) {
                // The previous job is cancelled before a new one is stored, so loader.job holds a
                // single UserInfoLoadJob, which receives the whole triple as params.
                loader.cancelJob("Canceled due to user info changed.")
                loader.job = UserInfoLoadJob(
                    loader = loader,
                    context = context,
                    params = it,
                    startId = startId
                ).launchToScope(loader.scope)
                loader.job?.invokeOnCompletion(AvatarLoadLogger)
            } else if (!isProxyServerConnected) {
                loader.cancelJob("Canceled due to proxy server disconnection.")
            } else if (!isNetworkAvailable) {
                // The proxy check comes first, so when both proxy and network are down the reason
                // given is proxy disconnection.
                loader.cancelJob("Canceled due to network disconnection.")
            }
        }
    }
}
