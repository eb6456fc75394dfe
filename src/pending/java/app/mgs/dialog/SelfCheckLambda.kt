package app.mgs.dialog

import com.meta.box.data.model.MetaUserInfo

class SelfPlayerCheck(
    private val owner: PlayerInfoDialog
) : Function0<Any> {
    override fun invoke(): Any {
        val userInfo: MetaUserInfo? = owner.accountInteractor.userInfo.value
        return userInfo?.uuid == owner.playerInfo.uuid
    }
}
