package app.di2

import app.community.comment.HomepageCommentViewModel
import app.data.api.MetaApiService
import org.koin.core.scope.Scope

/**
 * Builds HomepageCommentViewModel from the scope's MetaApiService; the second argument is ignored.
 */
internal object ViewModelManagerDefinition : Function2<Scope, fy.a_2, HomepageCommentViewModel> {
    override fun invoke(
        scope: Scope,
        it: fy.a_2
    ): HomepageCommentViewModel = HomepageCommentViewModel(
        scope.get<MetaApiService>(),
    )
}
