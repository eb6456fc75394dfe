/*
 * Implements IAppDispatch by turning each of its two calls into a fixed action object posted
 * through the shared AppActionDispatcher.dispatcher, with no arguments passed.
 */
package com.meta.box.apisimpl

import androidx.annotation.Keep
import core.modules.dispatch.action.AppActionDispatcher
import com.meta.shadow.apis.interfaces.dispatch.IAppDispatch

@Keep
class AppDispatchImpl : IAppDispatch {
    override fun onGameDetailRequest() {
        AppActionDispatcher.dispatcher.dispatch(GameDetailRequestAction)
    }

    override fun activeRequest() {
        AppActionDispatcher.dispatcher.dispatch(ActiveRequestAction)
    }
}
