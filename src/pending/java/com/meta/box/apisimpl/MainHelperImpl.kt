/*
 * Backs IMainHelper with host pieces: it hands out MainActivity's class and routes notification
 * display, push setup and push shutdown to PushHub.pushHelper.
 */
package com.meta.box.apisimpl

import androidx.annotation.Keep
import core.modules.push.PushHub
import com.meta.box.ui.main.MainActivity
import com.meta.shadow.apis.interfaces.IMainHelper
import org.json.JSONException

@Keep
class MainHelperImpl : IMainHelper {
    
    /**
     * Gives callers the Class object for MainActivity without their referencing that type
     * directly.
     */
    override fun getExportedMainActivityClass(): Class<*> {
        return MainActivity::class.java
    }
    @Throws(JSONException::class)
    override fun showNotification(
        id: Int,
        title: String,
        msg: String,
        iconUrl: String,
        clickIntentJson: String,
        msgId: String,
        from: Int,
        importance: Int
    ) {
        PushHub.pushHelper.showNotification(
            id,
            title,
            msg,
            iconUrl,
            clickIntentJson,
            msgId,
            from,
            importance
        )
    }

    override fun initPush() {
        PushHub.pushHelper.init()
    }

    override fun turnOffPush() {
        PushHub.pushHelper.turnOff()
    }
}
