/*
 * Returns metaApi's game list as is, untyped and not wrapped in DataResult.
 */
package app.repository

suspend fun MetaRepositoryImpl.MiGameListSuspend(): Any? {
    return metaApi.getMiGameList()
}
