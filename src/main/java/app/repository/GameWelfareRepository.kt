package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the game welfare calls.
 */
class GameWelfareRepository(val metaApi: ApiService)
