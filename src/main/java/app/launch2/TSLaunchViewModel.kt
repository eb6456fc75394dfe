/*
 * Builds the launch parameters for a game by pairing an expand-info flow with an MGS-info flow,
 * each retried on failure, into MWLaunchParams.
 */
package app.launch2

import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.metaverse.KoinHolder
import app.metaverse.launch.TSLaunchParams
import com.meta.box.data.model.mw.MWLaunchParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.retry
import timber.log.Timber

class TSLaunchViewModel : ViewModel() {
    private val repository by lazy {
        checkNotNull(KoinHolder.koinApplication) { "KoinApplication has not been started" }
            .koin.get<MetaApiService>()
    }
    private val interactor by lazy {
        checkNotNull(KoinHolder.koinApplication) { "KoinApplication has not been started" }
            .koin.get<AccountInteractor>()
    }

    fun launch(params: TSLaunchParams): Flow<MWLaunchParams> {
        Timber.tag("TSLaunchViewModel")
        Timber.d("tsLaunchExpandInfo call")
        val gameId = params.gameIdString
        val expandParams = mutableMapOf("isDeveloper" to (if (params.finished) 1 else 0).toString())
        // With enabled false, getExpandInfo is used; with a non-empty viewerId, getExpandInfo plus
        // viewerId; otherwise getLaunchExpandInfo. For example, enabled true and an empty viewerId
        // give getLaunchExpandInfo with only isDeveloper. retry(3) { true } re-collects after any
        // exception up to three times, so there are four tries before the error reaches the
        // collector.
        val expandInfo = ExpandInfoFlow(when {
            !params.enabled -> {
                repository.getExpandInfo(gameId, expandParams)
            }
            params.developerInfo.viewerId.isNotEmpty() -> {
                expandParams["viewerId"] = params.developerInfo.viewerId
                repository.getExpandInfo(gameId, expandParams)
            }
            else -> {
                repository.getLaunchExpandInfo(gameId, expandParams)
            }
        }, this, params).retry(3) { true }

        Timber.tag("TSLaunchViewModel")
        Timber.d("tsLaunchMgsInfo call")
        // An absent user or uuid gives an empty string; params.allowed false always sends an empty
        // uuid.
        val uuid = interactor.userInfoData.value?.uuid.orEmpty()
        val mgsInfo = MgsInfoFlow(if (params.allowed) {
            repository.getMgsInfoByUser(uuid, gameId)
        } else {
            repository.getMgsInfoByUser("", gameId)
        }, this).retry(3) { true }

        // Emits only after both flows have emitted, then again on each later value from either.
        return combine(expandInfo, mgsInfo) { expand, mgs -> MWLaunchParams(mgs, expand) }
    }
}
