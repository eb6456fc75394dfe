package gameevent

/**
 * MainActivity's answer to [StartGameEvent].
 */
class StartGameReplyEvent
