/*
 * Event carrying optional help-request share info; null means none attached.
 */
package com.meta.box.data.model.share

data class ShareLeCoinEvent(
    val shareLeCoinHelpInfo: ShareLeCoinHelpInfo?
)
