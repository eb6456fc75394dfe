/*
 * Gson TypeToken whose type keys the RalviLia invite command listener in CommandMessageRegistry.
 */
package com.meta.box.ui.main

import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.CmdSendRalviLiaInviteMessage

class RalviLiaInviteMessageType : TypeToken<CmdSendRalviLiaInviteMessage>()
