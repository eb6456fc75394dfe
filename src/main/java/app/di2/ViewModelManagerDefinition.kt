/*
 * Builds a HomepageCommentViewModel from the MetaApiService resolved in the Koin scope. The
 * ParametersHolder is never read, so lookups with parameters behave like lookups without.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import app.community.comment.HomepageCommentViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

internal object ViewModelManagerDefinition : Function2<Scope, ParametersHolder, HomepageCommentViewModel> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): HomepageCommentViewModel = HomepageCommentViewModel(
        scope.get<MetaApiService>(),
    )
}
