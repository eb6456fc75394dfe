/*
 * Calls metaApi.gameTagLock directly and returns its untyped result, with no DataResult wrapping.
 */
package app.repository

suspend fun MetaRepositoryImpl.GameTagLockSuspend(params: Map<String, Long>): Any? {
    return metaApi.gameTagLock(params)
}
