/*
 * Holds one payment channel entry; payChannel defaults to 2 and the flags default to false.
 */
package com.meta.box.data.model.pay

data class PayChannelInfo(
    var wayName: String? = null,
    var wayIcon: Int? = null,
    var isSel: Boolean = false,
    var payChannel: Int = 2,
    var isInstall: Boolean = false,
    var channelShow: ChannelShow? = null
)
