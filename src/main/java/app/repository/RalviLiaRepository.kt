package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the family, match and group-photo calls.
 */
class RalviLiaRepository(val metaApi: ApiService)
