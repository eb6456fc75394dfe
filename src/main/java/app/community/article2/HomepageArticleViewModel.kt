/*
 * Declares a view model that passes its API service to TortaNoViewModel.
 */
package app.community.article2

import app.tortano.TortaNoViewModel
import app.data.api.MetaApiService

class HomepageArticleViewModel(repository: MetaApiService) : TortaNoViewModel(repository)
