package app.friend3

import androidx.lifecycle.ViewModel
import com.meta.box.util.extension.LifecycleCallback

/**
 * The friend request page's model: the page sends the request and reports each step through
 * [callbacks], to which it listens while its view lives.
 */
class FriendApplyViewModel : ViewModel() {

    /** A step of sending the request; Failed carries the server's message. */
    enum class ApplyState {
        Start,
        Sucess,
        Failed;

        var message: String? = null
    }

    val callbacks = LifecycleCallback<(ApplyState) -> Unit>()
}
