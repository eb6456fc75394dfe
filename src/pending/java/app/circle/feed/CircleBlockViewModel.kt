package app.circle.feed

import app.tortano.TortaNoViewModel
import app.data.api.MetaApiService

/**
 * Passes the same repository to TortaNoViewModel.
 */
class CircleBlockViewModel(repository: MetaApiService) : TortaNoViewModel(repository)
