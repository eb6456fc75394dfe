package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.privilege.UserPrivilegeConfig

// Body of the coroutine started by UserPrivilegeInteractor.getPrivilegeResultConfig:
// every config result from the repository is handed to the callback.
suspend fun PrivilegeResultConfigSuspendLambda(
    interactor: UserPrivilegeInteractor,
    callback: (DataResult<UserPrivilegeConfig>) -> Unit
) {
    // Suspends until the repository flow completes; every emitted result, success or not, reaches
    // the callback.
    interactor.getRepository().getPrivilegeConfig().collect(object : kotlinx.coroutines.flow.FlowCollector<DataResult<UserPrivilegeConfig>> {
        override suspend fun emit(value: DataResult<UserPrivilegeConfig>) {
            callback(value)
        }
    })
}
