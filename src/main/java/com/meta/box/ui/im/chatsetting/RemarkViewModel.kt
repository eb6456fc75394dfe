package com.meta.box.ui.im.chatsetting

import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.util.extension.LifecycleCallback

/**
 * The remark page's model: the page sends the remark itself and reports each step of the request
 * through [lifecycleCallback], to which it listens while its view lives.
 */
class RemarkViewModel(
    val metaRepository: MetaApiService,
    val friendInteractor: FriendInteractor,
) : ViewModel() {

    /** A step of setting the remark; Success carries the new remark, Failed the server's message. */
    enum class State {
        Start,
        Success,
        Failed;

        var remark: String? = null
        var message: String? = null
    }

    val lifecycleCallback = LifecycleCallback<(State) -> Unit>()
}
