/*
 * Holds a privilege level and status with separate regular and super start-end time windows.
 */
package com.meta.box.data.model.privilege

data class UserAllPrivilegeInfo(
    val startTime: Long,         // 特权开始时间
    val endTime: Long,           // 特权结束时间
    val level: Int,              // 特权等级
    val status: Int,
    val superStartTime: Long,
    val superEndTime: Long
)
