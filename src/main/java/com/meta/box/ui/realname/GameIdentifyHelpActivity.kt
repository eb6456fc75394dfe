/*
 * Shares a parental-help card to WeChat or QQ from an invisible window that takes no touches, then
 * closes. The caller supplies the channel and an IdentifyParentHelp card in the intent, and the
 * activity passes the card's fields to ShareUtil.
 */
package com.meta.box.ui.realname

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.meta.box.data.model.realname.IdentifyParentHelp
import share2.ShareUtil

class GameIdentifyHelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transparent background and FLAG_NOT_TOUCHABLE keep the window unseen and let touches
        // pass through. requestFeature must run before any content is set, so all of this comes
        // before super.onCreate.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        window.requestFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        val shareChannel = intent.getStringExtra("SHARE_CHANNEL")
        // The card extra is required, because a missing one makes this non-null cast throw.
        val cardInfo = intent.getSerializableExtra("SHARE_CARD_INFO") as IdentifyParentHelp
        // Only "WX" picks WeChat; any other channel, null included, goes to QQ.
        if ("WX" == shareChannel) {
            ShareUtil.shareWechatFriend(
                this,
                cardInfo.title,
                cardInfo.content,
                cardInfo.iconUrl,
                cardInfo.h5Url
            )
        } else {
            ShareUtil.shareQqFriend(
                this,
                cardInfo.title,
                cardInfo.content,
                cardInfo.iconUrl,
                cardInfo.h5Url
            )
        }
        // Finishes straight after the share call, without waiting for any result.
        finish()
    }
}
