package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the game appraise (review) calls.
 */
class GameAppraiseRepository(val metaApi: ApiService)
