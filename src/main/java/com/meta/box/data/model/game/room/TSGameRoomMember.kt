/*
 * Models a room member entry, and the companion also builds placeholder entries with empty strings
 * and zero gender: one flagged by showAdd, one carrying a count in overUserNumber. Those two vars
 * live in the class body, outside the data class constructor, so equals and hashCode are written
 * by hand to cover them.
 */
package com.meta.box.data.model.game.room

data class TSGameRoomMember(
    val avatar: String,  // 头像地址
    val gender: Int, // 性别
    val nickname: String, // 昵称
    val openId: String   // 唯一标识
) {
    var showAdd = false
    var overUserNumber = 0

    // showAdd and overUserNumber take part in equality, unlike in the generated toString
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TSGameRoomMember
        if (avatar != other.avatar) return false
        if (gender != other.gender) return false
        if (nickname != other.nickname) return false
        if (openId != other.openId) return false
        if (overUserNumber != other.overUserNumber) return false
        return showAdd == other.showAdd
    }

    /**
     * Folds the same six values as equals with multiplier 31, so objects that compare equal always
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = avatar.hashCode()
        result = 31 * result + gender
        result = 31 * result + nickname.hashCode()
        result = 31 * result + openId.hashCode()
        result = 31 * result + overUserNumber
        result = 31 * result + showAdd.hashCode()
        return result
    }

    companion object {
        fun createAdd(): TSGameRoomMember {
            return TSGameRoomMember("", 0, "", "").apply {
                showAdd = true
            }
        }

        /**
         * For example, createOver(3) and createOver(5) are unequal, and neither equals
         * createAdd(), because showAdd differs.
         */
        fun createOver(overUserNumber: Int): TSGameRoomMember {
            return TSGameRoomMember("", 0, "", "").apply {
                this.overUserNumber = overUserNumber
            }
        }
    }
}
