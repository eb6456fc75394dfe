package mwmessage

import com.meta.biz.ugc.model.IMWMsg

/**
 * Handles one kind of message a game sends the app: MessageListenerRegistry hands it each message of the class it was
 * registered under, parsed.
 */
abstract class MWMessageHandler<T : IMWMsg?>(@Suppress("UNUSED_PARAMETER") initial: T) {
    abstract fun handle(msg: IMWMsg?)
}
