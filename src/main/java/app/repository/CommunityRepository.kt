package app.repository

import app.api.ApiService
import com.google.gson.reflect.TypeToken
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.model.community.CityJsonBean
import org.koin.core.context.GlobalContext

/**
 * The community calls' share of MetaRepositoryImpl: posts, comments, circles, follows, fans.
 * The friend interactor is looked up on first use, after a follow succeeds.
 */
class CommunityRepository(val metaApi: ApiService) {
    val interactorLazy: Lazy<FriendInteractor> = lazy { GlobalContext.get().get<FriendInteractor>() }

    /** The type the city list (getCityJsonByUrl) is cached and read back as. */
    class CityJsonByUrlTypeToken : TypeToken<ArrayList<CityJsonBean>>()
}
