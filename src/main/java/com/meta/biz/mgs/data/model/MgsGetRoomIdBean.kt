/*
 * Holds a single nullable room id string and implements java.io.Serializable.
 */
package com.meta.biz.mgs.data.model

import java.io.Serializable

data class MgsGetRoomIdBean(
    val roomIdFromCp:String?
):Serializable
