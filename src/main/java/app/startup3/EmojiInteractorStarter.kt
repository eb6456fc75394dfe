/*
 * Startup task that feeds TTai config updates into the EmojiInteractor. It resolves the interactor
 * immediately, turns the configs LiveData into a Flow and collects it in GlobalScope with an
 * EmojiConfigCollector.
 */
package app.startup3

import androidx.lifecycle.asFlow
import com.meta.box.data.interactor.EmojiConfigCollector
import com.meta.box.data.interactor.EmojiInteractor
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.util.extension.collectIn
import kotlinx.coroutines.GlobalScope
import org.koin.core.context.GlobalContext

internal object EmojiInteractorStarter : Function0<Unit> {
    override fun invoke() {
        val interactor = lazy(EmojiInteractorLookup).value as EmojiInteractor
        GlobalContext.get().get<TTaiInteractor>().configsLiveData.asFlow()
            .collectIn(GlobalScope, EmojiConfigCollector<List<TTaiConfig>>(interactor))
    }
}
