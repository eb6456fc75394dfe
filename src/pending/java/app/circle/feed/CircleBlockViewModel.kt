package app.circle.feed

import app.tortano.TortaNoViewModel
import app.data.api.MetaApiService

/**
 * Passes the same repository to TortaNoViewModel.
 */
class CircleBlockViewModel(val repository: MetaApiService) : TortaNoViewModel(repository)
