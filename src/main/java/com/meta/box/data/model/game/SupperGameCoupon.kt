/*
 * Holds one coupon as mapped by Gson's SerializedName fields and turns its validity fields into a
 * display string. getShowCouponDesc picks the wording by validDurationType, and for a relative
 * span it calls validDurationText. That method reads validDuration as a count in the unit named by
 * validDurationUnit and splits it into days, hours, minutes and seconds.
 */
package com.meta.box.data.model.game

import com.google.gson.annotations.SerializedName
import app.util6.TimeFormatter
import java.io.Serializable
import java.util.Date

data class SupperGameCoupon(
    @SerializedName("code") var code: String? = null,
    @SerializedName("name") var name: String?  = null,
    @SerializedName("displayName") var displayName: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("validDurationType") var validDurationType: Int? = null,
    @SerializedName("limitAmount") var limitAmount: Int? = 0,
    @SerializedName("deductionAmount") var deductionAmount: Int?  = null,
    @SerializedName("discount") var discount: Double? = null,
    @SerializedName("useScope") var useScope: String?  = null,
    @SerializedName("validDuration") var validDuration: String? = "0",
    @SerializedName("startTime") var startTime: Date?  = null,
    @SerializedName("endTime") var endTime: Date?  = null,
    @SerializedName("validDurationUnit") var validDurationUnit: String? = null
): Serializable {

    private fun validDurationText(): String {
        // A null validDuration counts as zero. The string is parsed as a Long and kept in a var so
        // the minute and second branches can consume it as they append each part.
        var duration = validDuration?.toLong() ?: 0L
        return when (validDurationUnit) {
            "1" -> "${duration}天"
            "2" -> {
                // Hours: 50 gives "2天2小时", but an exact multiple such as 48 still prints "2天0小时".
                if (duration >= 24) {
                    "${duration / 24}天${duration % 24}小时"
                } else {
                    "${duration}小时"
                }
            }
            "3" -> {
                // Minutes: each larger unit is appended only when reached, then removed from
                // duration. So 1500 gives "1天1小时" with no minute part, and zero yields an empty
                // string.
                buildString {
                    // 分钟
                    if (duration >= 24L * 60) {
                        append("${duration / (24L * 60)}天")
                        duration %= 24L * 60
                    }
                    if (duration >= 60) {
                        append("${duration / 60}小时")
                        duration %= 60
                    }
                    if (duration > 0) {
                        append("${duration}分钟")
                    }
                }
            }
            "4" -> {
                // Seconds use the same cascade, so 3661 gives "1小时1分钟1秒".
                buildString {
                    // 秒
                    if (duration >= 24L * 60 * 60) {
                        append("${duration / (24L * 60 * 60)}天")
                        duration %= 24L * 60 * 60
                    }
                    if (duration >= 60*60) {
                        append("${duration / (60 * 60)}小时")
                        duration %= 60 * 60
                    }
                    if (duration >= 60) {
                        append("${duration / 60}分钟")
                        duration %= 60
                    }
                    if (duration > 0) {
                        append("${duration}秒")
                    }
                }
            }
            else -> ""
        }
    }

    fun getShowCouponDesc(): String {
        // Type 1 is permanent, 2 is an absolute date range and 3 is a span counted from receipt.
        // Any other value, including null, gives an empty string.
        return when(validDurationType) {
            1 -> "永久有效"
            // Both dates must be present and are formatted as yyyy-MM-dd around "至". If either is
            // missing, nothing is shown.
            2 -> if (startTime != null && endTime != null) {
                "${
                    TimeFormatter.formatDateWithPattern(
                        "yyyy-MM-dd",
                        startTime!!
                    )
                }至${TimeFormatter.formatDateWithPattern("yyyy-MM-dd", endTime!!)}有效"
            } else {
                ""
            }
            3 -> "领取后${validDurationText()}内有效"
            else -> ""
        }
    }
}
