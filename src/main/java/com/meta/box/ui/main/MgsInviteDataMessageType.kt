/*
 * Gson TypeToken whose type keys the MGS invite command listener in CommandMessageRegistry.
 */
package com.meta.box.ui.main

import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.mgs.CmdMgsInviteDataMessage

class MgsInviteDataMessageType : TypeToken<CmdMgsInviteDataMessage>()
