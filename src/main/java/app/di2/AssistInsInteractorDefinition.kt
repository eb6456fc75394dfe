package app.di2

import appcontext.getApplication
import com.meta.box.data.interactor.AssistInsInteractor
import app.di.params.a_2
import injection.KoinScope

/**
 * Builds a new AssistInsInteractor from the scope's application; the params argument is not read.
 */
object AssistInsInteractorDefinition : Function2<KoinScope, a_2, AssistInsInteractor> {
    override fun invoke(scope: KoinScope, params: a_2): AssistInsInteractor {
        return AssistInsInteractor(
            application = scope.getApplication(),
        )
    }
}
