package app.repository

/**
 * Returns the raw response unwrapped; exceptions from the call reach the caller.
 */
suspend fun MetaRepository.MiGameListSuspend(): Any? {
    return metaApi.getMiGameList()
}
