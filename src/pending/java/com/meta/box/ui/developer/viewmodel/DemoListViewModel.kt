/*
 * Drives the demo list screen from its init block, so everything runs once per view model
 * instance: it registers a refresh action, mirrors the repository count flow into testCount, turns
 * each successful count into a toast message, and runs a game request chain whose result a reducer
 * stores. The companion builds instances with the repository taken from Koin.
 */
package com.meta.box.ui.developer.viewmodel

import android.content.ComponentCallbacks
import com.meta.box.R
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import app.developer.DemoListRefreshLambda
import app.developer.DemoListSetResultLambda
import logging.Logger2
import com.airbnb.mvrx.ViewModelContext
import org.koin.android.ext.android.get
import app.repository.ApiResultMapLambda
import app.repository.ApiResultMapper
import repository.DemoRepository
import app.repository.GameIdExtractor
import app.repository.MyGameListNotNullCheck
import app.repository.SuspendApiCall
import app.repository.TestMyGamesSuspend
import app.util6.KeyProvider
import app.util6.ToastResMsg
import app.util6.ToastTextMsg

class DemoListViewModel(
    val demoRepository: DemoRepository,
    initialState: DemoListViewModelState,
) : BaseMavericksViewModel<DemoListViewModelState>(initialState) {

    init {
        addAction(DemoListRefreshLambda(this, 20))

        // Each emission is wrapped as Async and written into testCount by SetTestCountReducer;
        // this in turn triggers the onAsync handler below.
        demoRepository.countFlow
            .execute(
                reducer = SetTestCountReducer,
            )

        onAsync(DemoListViewModelState::testCount) {
            Logger2.log("devdebug testCount:${it}")
            // For example, a count of 7 gives 7 % 5 = 2, so the two-parameter resource gets 7
            // twice, while 3 or 4 fall through to a plain text message.
            val msg: KeyProvider = when (it % 5) {
                0 -> ToastResMsg(R.string.develop_test_toast_mgs, emptyList())
                1 -> ToastResMsg(R.string.develop_test_toast_mgs_param, it)
                2 -> ToastResMsg(R.string.develop_test_toast_mgs_params, it, it)
                else -> ToastTextMsg("ok----$it")
            }
            setState {
                copy(
                    toastMsg = msg
                )
            }
        }

        // Request chain: repository call, result check and mapping, then stored via the reducer
        val testMyGames = TestMyGamesSuspend(demoRepository, 0, 20, null)
        val apiCall = SuspendApiCall(200, testMyGames, null)
        val checked = ApiResultMapper(MyGameListNotNullCheck, apiCall, null)
        ApiResultMapLambda(GameIdExtractor, checked, null)
            .execute(reducer = DemoListSetResultLambda)
    }

    companion object : KoinViewModelFactory<DemoListViewModel, DemoListViewModelState>() {
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: DemoListViewModelState
        ): DemoListViewModel {
            // Mavericks supplies the initial state and Koin supplies the repository.
            return DemoListViewModel(get<DemoRepository>(), state)
        }
    }

}
