/*
 * Gson TypeToken whose type keys the friend-ask command listener in CommandMessageRegistry.
 */
package com.meta.box.ui.main

import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.CmdSendFriendAskMessage

class FriendAskMessageType : TypeToken<CmdSendFriendAskMessage>()
