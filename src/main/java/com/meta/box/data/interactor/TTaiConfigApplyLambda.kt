package com.meta.box.data.interactor

import com.meta.box.data.model.ttai.TTaiConfig
import timber.log.Timber

/**
 * Observer of TTaiInteractor.configsLiveData registered at start-up beside ControllerConfigHandler
 * and LockGameItemsExchangeHandler (LiveDataObserverInit), taking the same UserPrivilegeInteractor.
 * The kept TypeTokens of UserPrivilegeInteractor's getTTaiConfigs lambda
 * name parsed ad-blacklist games (List<AdBlackGemaInfo>) and a List<String> from these
 * configs, but nothing stores or reads such a list, so this only records which
 * configs arrived.
 */
class TTaiConfigApplyLambda(
    private val owner: UserPrivilegeInteractor
) : (List<TTaiConfig>?) -> Unit {
    override fun invoke(configs: List<TTaiConfig>?) {
        Timber.d("ad_free_ttai_configs %s", configs?.map { it.id })
    }
}
