package app.startup3

import androidx.lifecycle.asFlow
import app.flow.FlowOps
import com.meta.box.data.interactor.EmojiConfigCollector
import com.meta.box.data.interactor.EmojiInteractor
import com.meta.box.util.extension.collectIn
import kotlinx.coroutines.GlobalScope

internal object EmojiInteractorStarter : Function0<Unit> {
    override fun invoke() {
        // Resolves through EmojiInteractorLookup, so it throws IllegalStateException if Koin has
        // not started.
        val interactor = lazy(EmojiInteractorLookup).value as EmojiInteractor
        // The config LiveData is collected as a flow in the shared scope. Each emission goes to
        // EmojiConfigCollector.
        FlowOps.convert(interactor.emojiRepository.configLiveData.asFlow())
            .collectIn(GlobalScope, EmojiConfigCollector(interactor))
    }
}
