/*
 * Models one welfare activity row for a multi-type list and derives its view type, icon, status
 * text and colour from actType and activityStatus. For coupon and CD key activities, some answers
 * also look at the first AwardInfo in awardList: whether it can be claimed, has expired, was
 * claimed or was used. writeToParcel and Creator must keep the same field order so an instance can
 * be rebuilt from a Parcel. After a successful join, updateJoinData changes this object in place.
 */
package com.meta.box.data.model.welfare

import com.chad.library.adapter.base.entity.MultiItemEntity
import android.os.Parcel
import android.os.Parcelable
import com.meta.box.R
import java.io.Serializable

/**
 * 福利info(福利列表信息)
 */
data class WelfareInfo(
    val actDesc: String?,               // 活动描述
    val actType: String = "",           // 活动类型
    val activityId: String = "",        // 活动id
    var activityStatus: Int = 1,        // 活动状态
    val endTime: Long = 0L,             // 活动结束时间
    val startTime: Long = 0L,           // 活动开始时间
    val gameId: Long = 0,               // 游戏ID
    val icon: String?,                  // 活动图标
    val jumpUrl: String?,               // 跳转到的链接
    val name: String = "",              // 活动名称
    val showEndTime: Long = 0,          // 展示到结束时间
    val showStartTime: Long = 0,        // 展示开始时间
    var userAttend: Boolean = false,    // 是否参与活动
    var goodsValue: String? = null,     // cdKey类型具体值
    val awardList: List<AwardInfo>? = null
) : MultiItemEntity, Parcelable, Serializable {

    /**
     * These are body properties, so they are outside equals, hashCode and copy, and they are not
     * parceled; an instance rebuilt from a Parcel has the defaults "" and "1".
     */
    var verifyToken = ""
    var from = "1"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelfareInfo> = Creator()

    }

    class Creator : Parcelable.Creator<WelfareInfo> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; the !! on actType,
         * activityId and name holds because those constructor parameters are non-null when
         * written.
         */
        override fun createFromParcel(parcel: Parcel) = WelfareInfo(
            parcel.readString(), // actDesc
            parcel.readString()!!, // actType
            parcel.readString()!!, // activityId
            parcel.readInt(), // activityStatus
            parcel.readLong(), // endTime
            parcel.readLong(), // startTime
            parcel.readLong(), // gameId
            parcel.readString(), // icon
            parcel.readString(), // jumpUrl
            parcel.readString()!!, // name
            parcel.readLong(), // showEndTime
            parcel.readLong(), // showStartTime
            0 != parcel.readInt(), // userAttend
            parcel.readString(), // goodsValue
            if (0 == parcel.readInt()) null else {
                // Reached only when the presence flag is non-zero; the next int is the element
                // count, so a count of 2 reads two AwardInfo records back to back.
                val list = mutableListOf<AwardInfo>()
                val readInt = parcel.readInt()
                for (index in 0 until readInt) {
                    AwardInfo.CREATOR.createFromParcel(parcel).let {
                        list.add(it)
                    }
                }
                list//awardList
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<WelfareInfo?>(size)
    }

    fun isCdKeyType() = ActType.CDKEY.actType == actType

    fun isLinkType() = ActType.LINK.actType == actType

    fun isCouponType() = ActType.COUPON.actType == actType

    override val itemType: Int
        get() {
            // Adapter view type: LINK gives 2, COUPON gives 5, and any other value, including
            // CDKEY or an empty actType, gives 3.
            return if (actType == ActType.LINK.actType) 2 else if (actType == ActType.COUPON.actType) 5 else 3
        }

    val showIcon: String
        get() {
            // Falls back to the first award's iconUrl; for example, an empty icon plus one award
            // with a null iconUrl yields "".
            return if (!icon.isNullOrEmpty()) {
                icon
            } else if (awardList.isNullOrEmpty()) {
                ""
            } else {
                awardList[0].iconUrl ?: ""
            }
        }

    /**
     *  未开始为-1，否则为进行中或已经结束的文案资源id
     */
    val linkStatusText: Int
        get() {
            // Any status other than not started, claimed or unclaimed, including unknown values,
            // maps to already_end.
            return if (activityStatus == ActStatus.NOT_START.status) {
                -1
            } else if (activityStatus == ActStatus.HAS_GET.status || activityStatus == ActStatus.NOT_GET.status) {
                R.string.under_way
            } else {
                R.string.already_end
            }
        }

    /**
     *  进行中或已经结束的颜色资源id
     */
    val linkStatusColor: Int
        get() {
            // Claimed and unclaimed both count as in progress; every other status gets the grey
            // colour.
            return if (activityStatus == ActStatus.HAS_GET.status || activityStatus == ActStatus.NOT_GET.status) {
                R.color.color_FF7310
            } else {
                R.color.color_AAAAAA
            }
        }

    /**
     * 是否可以领取福利
     */
    fun canGetWelfare(): Boolean {
        var canGetWelfare = activityStatus == ActStatus.NOT_GET.status
        if (actType == ActType.CDKEY.actType) {
            // A CD key also needs stock left on the first award; a missing list or award counts as
            // 0, so it cannot be claimed.
            canGetWelfare = canGetWelfare && (awardList?.getOrNull(0)?.leftLimit ?: 0) > 0
        }
        return canGetWelfare
    }

    /**
     * 福利是否已经过期
     */
    fun hasExpired(): Boolean {
        var hasExpired = activityStatus == ActStatus.END_GET.status || activityStatus == ActStatus.END_NOT_GET.status
        // A coupon that is claimed but whose first award is overdue also counts as expired, even
        // though the activity itself has not ended.
        if (isCouponType()) {
            hasExpired = if (hasExpired) {
                true
            } else {
                if (activityStatus == ActStatus.HAS_GET.status) {
                    // 已经领取，优惠券过期
                    val award = awardList?.getOrNull(0)
                    (award?.awardStatus ?: 0) == AwardStatus.OVERDUE.status
                } else {
                    false
                }
            }
        }
        return hasExpired
    }

    /**
     * 是否已经领取过福利
     *
     */
    fun hasGotWelfare(): Boolean {
        var hasGotWelfare = ActStatus.HAS_GET.status == activityStatus
        // A claimed coupon counts as held only while its award status is below USED; a missing
        // award is treated as status 0.
        if (isCouponType()) {
            hasGotWelfare = if (hasGotWelfare) {
                val award = awardList?.getOrNull(0)
                (award?.awardStatus ?: 0) < AwardStatus.USED.status
            } else {
                false
            }
        }
        return hasGotWelfare
    }

    /**
     * 优惠券是否已经使用
     */
    fun hasUsed(): Boolean {
        return if (ActStatus.HAS_GET.status == activityStatus && actType == ActType.COUPON.actType) {
            // A missing award yields false, because a null status never equals USED.
            val award = awardList?.getOrNull(0)
            award?.awardStatus == AwardStatus.USED.status
        } else {
            false
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actDesc)
        out.writeString(actType)
        out.writeString(activityId)
        out.writeInt(activityStatus)
        out.writeLong(endTime)
        out.writeLong(startTime)
        out.writeLong(gameId)
        out.writeString(icon)
        out.writeString(jumpUrl)
        out.writeString(name)
        out.writeLong(showEndTime)
        out.writeLong(showStartTime)
        // The Boolean is written as 1 or 0; createFromParcel treats any non-zero value as true.
        out.writeInt(if (userAttend) 1 else 0)
        out.writeString(goodsValue)
        // A 0 flag marks a null list; otherwise a 1 flag is followed by the size and each award's
        // own parcel data.
        if (awardList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(awardList.size)
            awardList.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are parceled.
        return 0
    }

    /**
     * Marks the activity as joined and claimed, then applies type-specific results from the join
     * response.
     */
    fun updateJoinData(welfareJoinInfo: WelfareJoinInfo) {
        userAttend = true
        activityStatus = ActStatus.HAS_GET.status
        if (isCdKeyType()) {
            this.goodsValue = welfareJoinInfo.goodsValue
            awardList?.getOrNull(0)?.let {
                // Decrements stock without going below zero: 1 becomes 0, and 0 stays 0.
                it.leftLimit = if (it.leftLimit - 1 < 0) {
                    0
                } else {
                    it.leftLimit - 1
                }
            }
        } else if (isCouponType()) {
            awardList?.getOrNull(0)?.let {
                // For coupons, only the first award's expiry is updated, from the join response.
                it.effEndTime = welfareJoinInfo.effEndTime
            }
        }
    }

}
