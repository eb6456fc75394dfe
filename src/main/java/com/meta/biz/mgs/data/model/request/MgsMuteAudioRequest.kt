/*
 * Pairs an audio on/off flag with a nullable openId, extending MgsCommonRequest.
 */
package com.meta.biz.mgs.data.model.request

data class MgsMuteAudioRequest(val openAudio: Boolean, val openId: String?) :
    MgsCommonRequest()
