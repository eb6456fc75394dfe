/*
 * Holds the user API, key-value store and DAO, and uses them for token encryption, login-token
 * storage and in-game ban queries.
 */
package app.repository

import app.api.ApiService
import com.meta.box.data.base.DataResult
import app.kv.MetaKVStore
import logging.Logger2
import app.userdb.UserMetaDao
import app.util6.EncodingUtils

class UserRepository(
    val metaApi: ApiService,
    val metaKV: MetaKVStore,
    val userDao: UserMetaDao,
) {

    /**
     * Returns null when the conversion fails.
     */
    fun decodeToken(data: String): String? {
        return runCatching {
            EncodingUtils.rsaEncrypt(data)
        }.getOrNull()
    }

    fun saveLoginToken(token: String?) {
        // Null or blank tokens are ignored, so any token already stored stays in place.
        token.takeIf { !it.isNullOrBlank() }?.let {
            metaKV.accountStore.mmkv.putString("login_token", it)
        }
    }

    suspend fun queryUserBannedInGame(gameId: Long): DataResult<Int?> =
        try {
            val result = metaApi.queryUserBannedInGame(gameId)
            Logger2.i("queryUserBannedInGame:%d, %s", result.code, result.message)
            // Only code 3009 yields success with the server's data and message, and any other code
            // returns an error without them.
            when (result.code) {
                3009 -> DataResult.success(result.data, result.message)
                else -> DataResult.error(null, null)
            }
        } catch (error: Exception) {
            DataResult.error(null, null)
        }
}
