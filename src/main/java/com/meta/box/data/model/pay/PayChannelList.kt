/*
 * Holds the available payment channels with a help-pay flag, tips and display settings.
 */
package com.meta.box.data.model.pay

data class PayChannelList(
    val helpPay: Boolean,
    var channelList: ArrayList<Int>?,
    var tips: String?,
    val channelShowList: ArrayList<ChannelShow>?
)
