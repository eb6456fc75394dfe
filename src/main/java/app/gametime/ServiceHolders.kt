/*
 * Holds lazily resolved Koin instances of MgsInteractor, EmojiInteractor and MetaKVStore. Each is
 * looked up on its first value access, which needs the global Koin context to be started by then.
 */
package app.gametime

import app.kv.MetaKVStore
import com.meta.box.data.interactor.EmojiInteractor
import com.meta.box.data.interactor.MgsInteractor
import org.koin.core.context.GlobalContext

internal object ServiceHolders {
    val gameInteractorLazy = lazy { GlobalContext.get().get<MgsInteractor>() }
    val emojiInteractorLazy = lazy { GlobalContext.get().get<EmojiInteractor>() }
    val appServiceLazy = lazy { GlobalContext.get().get<MetaKVStore>() }
}
