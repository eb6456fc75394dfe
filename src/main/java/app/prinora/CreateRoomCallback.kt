package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomFragment

/**
 * Done on the create-VIP dialog leads a non-member to the member center; closing it does nothing.
 */
class CreateRoomCallback(private val fragment: TSGameRoomFragment) : (String, Boolean) -> Unit {
    override fun invoke(dialogKey: String, done: Boolean) {
        if (!done) return
        fragment.userPrivilegeInteractor.gotoMemberCenter(fragment, fragment.requireContext(), "")
    }
}
