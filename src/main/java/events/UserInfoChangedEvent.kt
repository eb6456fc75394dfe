package events

/** Posted on CpEventBus when the signed-in user's info changes. */
class UserInfoChangedEvent
