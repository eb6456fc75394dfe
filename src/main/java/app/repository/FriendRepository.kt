package app.repository

import app.api.ApiService
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.MetaUserInfo
import org.koin.core.context.GlobalContext

/**
 * MetaRepositoryImpl's part for the friend search; the signed-in account marks the user's own entry.
 */
class FriendRepository(val api: ApiService) {
    val accountHolder: FriendRepository get() = this

    fun current(): MetaUserInfo? = GlobalContext.get().get<AccountInteractor>().userInfoData.value
}
