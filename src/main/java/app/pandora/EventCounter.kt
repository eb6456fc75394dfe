package app.pandora

/**
 * The number of the last event taken from the event flow; EventSequencer numbers each next event
 * with ++count, going on from the highest id already stored.
 */
class EventCounter(var count: Long)
