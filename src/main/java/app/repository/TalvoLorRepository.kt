package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the home cards, choice lists and subscription calls.
 */
class TalvoLorRepository(val metaApi: ApiService)
