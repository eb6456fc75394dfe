/*
 * Login module implementation that starts the activity from createMainIntent, with extras for the
 * jump action, login source and calling game's package. A null context does nothing.
 */
package com.meta.router.impl

import android.content.Context
import com.google.gson.internal.createMainIntent
import com.meta.box.data.model.LoginSource
import com.meta.router.interfaces.business.login.ILoginModule

class LoginModuleImpl : ILoginModule {
    override fun gotoLogin(context: Context?, packageName: String?) {
        if (context != null) {
            // The game id is always 0 and the TS flag always false; only the package name comes
            // from the caller, and it may be null.
            val gameId: Long? = 0L
            val source = LoginSource.OTHER
            val intent = createMainIntent(context).apply {
                putExtra("KEY_JUMP_ACTION", 2)
                putExtra("KEY_LOGIN_SOURCE", source)
                putExtra("KEY_FROM_GAME_PACKAGE_NAME", packageName)
                putExtra("KEY_FROM_GAME_ID", gameId)
                putExtra("KEY_IS_TS", false)
            }
            context.startActivity(intent)
        }
    }
}
