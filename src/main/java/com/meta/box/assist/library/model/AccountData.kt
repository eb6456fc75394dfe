/*
 * Holds one account's profile and ad settings as an immutable value and turns it into two
 * transport forms: an Android Parcel and a one-row MatrixCursor. The ad-type keys exist both as a
 * joined string, removeAdTypeStr, and as a set derived from it. A secondary constructor accepts
 * the set and joins it back into the string. The Parcel form depends on writeToParcel and
 * createFromParcel handling the fields in exactly the same order.
 */
package com.meta.box.assist.library.model

import android.database.MatrixCursor
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import assist.AssistPlugin
import timber.log.Timber

/**
 * Keep stops shrinking tools from renaming or removing the class, since it is read and rebuilt by
 * name through Parcelable and Gson.
 */
@Keep
data class AccountData(
    val token: String,
    val uuid: String,
    val sessionId: String,
    val nickname: String,
    val avatar: String,
    val isLock: Boolean,
    val userStatus: Int,
    val isGuest: Boolean,
    val isOpenAdFreeToggle: Boolean, // 是否打开广告免打扰开关
    val adFreeCountOneDay: Int,
    val userZalsaRexEndTime: Long,
    val removeAdTypeStr: String, // key了列表  k1 ==##== k2 ==##== k3
    val adFreeUsedCount: Int,
    val downloadStrategy: String,
    val isHealGameOpen: Boolean, // 防沉迷是否开启
    val isBindIdCard: Boolean, // 是否绑定身份证
    val age: Int,
    val isUnlimitedAdFree: Boolean // 是否无限免广
) : Parcelable {

    // 由 removeAdTypeStr 按 ==##== 拆分得到
    @com.google.gson.annotations.Expose
    val removeAdTypeSet: Set<String> = if (removeAdTypeStr.isEmpty()) HashSet() else removeAdTypeStr.split("==##==").toSet()

    /**
     * Accepts the keys as a set and joins them with ==##== before delegating. For example,
     * {"a","b"} becomes "a==##==b", and a null or empty set becomes "". Iteration order decides
     * the key order in the string.
     */
    constructor(
        token: String,
        uuid: String,
        sessionId: String,
        nickname: String,
        avatar: String,
        isLock: Boolean,
        userStatus: Int,
        isGuest: Boolean,
        isOpenAdFreeToggle: Boolean,
        adFreeCountOneDay: Int,
        userZalsaRexEndTime: Long,
        removeAdTypeSet: Set<String>?,
        adFreeUsedCount: Int,
        downloadStrategy: String,
        isHealGameOpen: Boolean, // 防沉迷是否开启
        isBindIdCard: Boolean, // 是否绑定身份证
        age: Int,
        isUnlimitedAdFree: Boolean // 是否无限免广
    ) : this(
        token,
        uuid,
        sessionId,
        nickname,
        avatar,
        isLock,
        userStatus,
        isGuest,
        isOpenAdFreeToggle,
        adFreeCountOneDay,
        userZalsaRexEndTime,
        if (removeAdTypeSet.isNullOrEmpty()) "" else removeAdTypeSet.joinToString("==##=="),
        adFreeUsedCount,
        downloadStrategy,
        isHealGameOpen,
        isBindIdCard,
        age,
        isUnlimitedAdFree
    )

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every Boolean is written as an Int, 1 or 0. The write order here is the contract that
     * createFromParcel must follow, so any added field has to go into both methods at the same
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(uuid)
        out.writeString(sessionId)
        out.writeString(nickname)
        out.writeString(avatar)
        out.writeInt(if (isLock) 1 else 0)
        out.writeInt(userStatus)
        out.writeInt(if (isGuest) 1 else 0)
        out.writeInt(if (isOpenAdFreeToggle) 1 else 0)
        out.writeInt(adFreeCountOneDay)
        out.writeLong(userZalsaRexEndTime)
        // Only the joined string is sent. The receiving side rebuilds removeAdTypeSet from it in
        // the primary constructor.
        out.writeString(removeAdTypeStr)
        out.writeInt(adFreeUsedCount)
        out.writeString(downloadStrategy)
        out.writeInt(if (isHealGameOpen) 1 else 0)
        out.writeInt(if (isBindIdCard) 1 else 0)
        out.writeInt(age)
        out.writeInt(if (isUnlimitedAdFree) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<AccountData> {

        /**
         * Reads the fields in write order. A non-zero Int becomes true. The !! throws a
         * NullPointerException if a string slot holds null, for example when the parcel was
         * written by a different layout.
         */
        override fun createFromParcel(parcel: Parcel): AccountData {
            return AccountData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<AccountData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is how Android's Parcelable machinery
         * locates the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountData> = ParcelCreator()

        fun toCursor(data: AccountData): MatrixCursor {
            // mapOf keeps insertion order, so the keys and values arrays below stay aligned column
            // by column. Booleans are stored as Short 1 or 0, because a cursor has no Boolean
            // type.
            val columns = mapOf(
                "token" to data.token,
                "uuid" to data.uuid,
                "sessionId" to data.sessionId,
                "nickname" to data.nickname,
                "avatar" to data.avatar,
                "isLock" to (if (data.isLock) 1 else 0).toShort(),
                "userStatus" to data.userStatus,
                "isGuest" to (if (data.isGuest) 1 else 0).toShort(),

                "isOpenAdFreeToggle" to (if (data.isOpenAdFreeToggle) 1 else 0).toShort(),
                "adFreeCountOneDay" to data.adFreeCountOneDay,
                "userZalsaRexEndTime" to data.userZalsaRexEndTime,
                "removeAdTypeStr" to data.removeAdTypeStr,
                "adFreeUsedCount" to data.adFreeUsedCount,
                "downloadStrategy" to data.downloadStrategy,

                "isHealGameOpen" to (if (data.isHealGameOpen) 1 else 0).toShort(),
                "isBindIdCard" to (if (data.isBindIdCard) 1 else 0).toShort(),
                "age" to data.age,
                "isUnlimitedAdFree" to (if (data.isUnlimitedAdFree) 1 else 0).toShort(),
            )
            // The initial capacity is 1 because the cursor only ever carries this single account
            // row.
            val matrixCursor = MatrixCursor(columns.keys.toTypedArray(), 1)
            val rows = columns.values.toTypedArray()
            // Both arrays are logged only when the plugin's debug flag is set, because the values
            // include the token and session ID.
            if (AssistPlugin.debugEnabled) {
                Timber.d("DataProvider write columns:${columns.keys.toTypedArray().contentToString()}")
                Timber.d("DataProvider write values:${rows.contentToString()}")
            }
            // 向MatrixCursor中添加一行数据
            matrixCursor.addRow(rows)
            // Returns a cursor holding exactly one row, whose columns are named after the
            // properties above.
            return matrixCursor
        }
    }
}
