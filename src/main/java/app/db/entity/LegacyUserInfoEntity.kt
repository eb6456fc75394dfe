package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 旧版用户信息表
 * 表名：meta_user，主键：primaryId
 */
@Entity(tableName = "meta_user")
data class LegacyUserInfoEntity(
    @PrimaryKey
    val primaryId: Int = 1, // 默认值 1

    val uuid: String? = null,
    val account: String? = null,
    val age: Int = 0,
    val avatar: String? = null,
    val bindAccount: Boolean = false,
    val bindIdCard: Boolean = false,
    val bindPhone: Boolean = false,
    val bindQQ: Boolean = false,
    val bindWeChat: Boolean = false,
    val birth: String? = null,
    val gender: Int = 0,
    val isGuest: Boolean = false,
    val metaNumber: String? = null,
    val signature: String? = null,
    val nickname: String? = null
)
