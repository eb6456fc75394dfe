package app.editor

import logging.Logger2

/**
 * Logs a flow's completion cause; a null cause prints as "null".
 */
object AvatarLoadLogger : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Logger2.log("Avatar load flow completed cause:$cause")
    }
}
