package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the home feed calls.
 */
class HomeRepository(val metaApi: ApiService)
