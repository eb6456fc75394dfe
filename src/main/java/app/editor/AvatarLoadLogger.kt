package app.editor

import logging.Logger2

/**
 * Logs a flow's completion cause; a null p1 prints as "null".
 */
object AvatarLoadLogger : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        Logger2.log("Avatar load flow completed cause:$p1")
    }
}
