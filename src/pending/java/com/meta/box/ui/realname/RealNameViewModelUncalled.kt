package com.meta.box.ui.realname

/*
 * RealNameViewModel.fetchRealNameConfig(unikey, callback): nothing calls it (the screens call the
 * no-argument fetchRealNameConfig of realname.RealNameViewModel), and it reads a state from the
 * config that RealNameConfig does not carry (RealNameState). Kept here unchanged, out of the build.
 */
class RealNameViewModelUncalled {
    fun fetchRealNameConfig(
        unikey: String, callback: (biz: Serializable?) -> Unit
    ) {
        // Runs on Dispatchers.Default outside viewModelScope, so the callback comes off the main
        // thread and outlives the view model.
        GlobalScope.launch {
            try {
                val realNameVo = metaRepository.getRealNameConfig(unikey)
                // Only BIND counts as real-named; every other state caches false.
                val isRealName = when (realNameVo.state) {
                    RealNameState.BIND -> true
                    else -> false
                }
                configCache[unikey] = isRealName
                callback.invoke(isRealName)
            } catch (e: Throwable) {
                Timber.e("getBindIdCardCfg: $e")
                callback.invoke(null)
            }
        }
    }
}
