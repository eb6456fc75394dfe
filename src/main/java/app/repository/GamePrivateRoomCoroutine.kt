/*
 * Requests a game's private room, sending the game id and version as a map.
 */
package app.repository

suspend fun GameEventRoomRepository.getGamePrivateRoom(mgsGameId: String, version: String) =
    metaApi.getGamePrivateRoom(
        mapOf(
            "mgsGameId" to mgsGameId,
            "version" to version
        )
    )
