package com.meta.dblegacy.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "plugin_ad_event_record")
@Keep
data class AdEventRecordEntity(
    @PrimaryKey(autoGenerate = true)
    val _id: Long = 0L,
    val id: String,
    val unitId: String,
    val provider: String,
    val adLibType: Int,
    val adType: Int,
    val strategyType: String,
    val price: Int,
    val pos: Int,
    val isShow: Boolean,
    val isExpired: Boolean,
)
