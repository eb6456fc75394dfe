/*
 * Gson TypeToken whose type keys the user-logout command listener in CommandMessageRegistry.
 */
package com.meta.box.ui.main

import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.im.CmdUserLogoutMessage

class UserLogoutMessageType : TypeToken<CmdUserLogoutMessage>()
