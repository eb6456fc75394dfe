/*
 * Fetches the last login record and turns it into the login-info subtype that matches its login
 * type. A failed call becomes an error result carrying only the message. A successful call without
 * data becomes a success holding null. Every other outcome is a success holding one of four
 * subtypes.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.LastLoginInfoV2
import com.meta.box.data.model.LoginInfoV2

class LastLoginInfoFetch(
    private val repository: UserRepository,
) {
    suspend fun fetch(): DataResult<LoginInfoV2> {
        val dataResult = DataSource2.getDataResult { repository.metaApi.getLastLoginInfoV2() }
        if (!dataResult.isSuccess) {
            return DataResult.error(
                message = dataResult.message
            )
        }
        // Returning here, before the type switch, lets every branch below read the record's
        // fields.
        val data = dataResult.data ?: return DataResult.success(data = null)
        // Matching is exact and case-sensitive; any other login type goes to the account branch.
        return when(data.loginType){
            "PHONE" -> {
                DataResult.success(
                    data = LoginInfoV2.PhoneLoginInfo(
                        phone = data.loginContent ?: "",
                        nickname = data.nickname,
                        uuid = data.uuid,
                        avatar = data.avatar,
                    )
                )
            }
            "UNIONID" -> {
                DataResult.success(
                    data = LoginInfoV2.WechatLoginInfo(
                        nickname = data.nickname,
                        uuid = data.uuid,
                        avatar = data.avatar,
                    )
                )
            }
            "QQ" -> {
                DataResult.success(
                    data = LoginInfoV2.QQLoginInfo(
                        nickname = data.nickname,
                        uuid = data.uuid,
                        avatar = data.avatar,
                    )
                )
            }
            else -> {
                DataResult.success(
                    data = LoginInfoV2.AccountLoginInfo(
                        account = data.loginContent ?: "",
                        nickname = data.nickname,
                        uuid = data.uuid,
                        avatar = data.avatar,
                    )
                )
            }
        }
    }
}
