package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the MetaVerse engine version calls.
 */
class MWRepository(val metaApi: ApiService)
