/*
 * Holds a user's profile fields as a Serializable object and converts between the numeric gender
 * code and its localized label. sexConvertStr turns a code into a label and sexConvertNumb turns a
 * label back into a code, so both rely on the same string resources. Values that match nothing
 * give an empty string or TYPE_SECRET. showCheckTag marks whether the profile is being checked.
 */
package com.meta.box.data.model.community

import android.content.Context
import com.meta.box.R
import java.io.Serializable

data class UserProfileInfo(
    var uuid: String?,
    var avatar: String?,
    var signature: String?,
    var nickname: String?,
    var birth: String?,
    var province: String?,
    var city: String?,
    var gender: Int,
    var showCheckTag: Int = TAG_NOT_SHOW
) : Serializable{
    fun getCityStr(context: Context): String {
        // Returns an empty string unless both province and city are non-empty. For example, a
        // province with an empty city still gives "".
        return if(province.isNullOrEmpty() || city.isNullOrEmpty()){
            ""
        }else{
            context.getString(R.string.text_profile_city, province, city)
        }
    }

    fun sexConvertStr(context: Context): String {
        return when (gender) {
            TYPE_WOMAN -> {
                context.getString(R.string.user_message_woman)
            }
            TYPE_MAN -> {
                context.getString(R.string.user_message_man)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Only the value 1 counts as checking. Any other value, including unknown ones, reads as not
     * checking.
     */
    val isProfileChecking: Boolean get() { return showCheckTag == TAG_SHOW_CHECKING }

    companion object {
        const val TAG_NOT_SHOW = 0
        const val TAG_SHOW_CHECKING = 1
        const val TYPE_MAN = 1
        const val TYPE_WOMAN = 2
        const val TYPE_SECRET = 0

        fun sexConvertNumb(context: Context, gender: String): Int {
            // Compares the string against each resolved label in turn. An empty string or any
            // other unmatched label maps to TYPE_SECRET.
            return when(gender) {
                context.getString(R.string.user_message_woman) -> {
                    TYPE_WOMAN
                }

                context.getString(R.string.user_message_man) -> {
                    TYPE_MAN
                }
                else -> TYPE_SECRET
            }
        }
    }
}
