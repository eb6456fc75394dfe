/*
 * Holds one mute status and passes it to whatever callback it is invoked with.
 */
package app.ugc.detail

import com.meta.box.data.model.appraise.UserMuteStatus

class UserMuteStatusDispatch(val status: UserMuteStatus) : ((UserMuteStatus) -> Unit) -> Unit {
    override fun invoke(callback: (UserMuteStatus) -> Unit) {
        callback.invoke(status)
    }

}
