package com.meta.android.mpg.common

/** The game's side of its pay SDK, which the app calls back by reflection (modCall) with a pay result: the calls it heard. */
object MetaApi {
    val heard = ArrayList<Triple<Boolean, Boolean, String?>>()

    @JvmStatic
    fun modCall(success: Boolean, isSdk: Boolean, message: String?) { heard += Triple(success, isSdk, message) }
}
