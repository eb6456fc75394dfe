package app.repository

import app.api.ApiService

/**
 * MetaRepositoryImpl's part for the game room calls.
 */
class GameEventRoomRepository(val metaApi: ApiService)
