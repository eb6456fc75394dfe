package app.im.kit

import android.app.Application
import app.util3.MvrxEmojiHelper

/**
 * The chat UI's own start-up, run once by the IM initializer after the SDK: loads the built-in
 * emoji table the chat input and message rows draw from.
 */
object ImKit {
    fun init(application: Application) {
        MvrxEmojiHelper.initEmojis(application)
    }
}
