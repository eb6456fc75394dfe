package ad.events

/**
 * Bus events of the in-game play-time task (FloatingPlayTimeManager posts and receives them over
 * CpEventBus). None carries data.
 */

/** A play-time task's countdown has started. */
class TaskStartEvent

/** The task was finished (its reward asked for); a running total-time countdown stops. */
class TaskFinishEvent

/** The task's state changed elsewhere; the countdown starts again. */
class TaskRefreshEvent
