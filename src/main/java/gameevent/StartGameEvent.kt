package gameevent

/**
 * Posted on the EventBus to ask whether MainActivity is alive; MainActivity answers with
 * [StartGameReplyEvent].
 */
class StartGameEvent
