package app.event

/**
 * Posted when a Bobtail interstitial closes; the splash scenes and screens waiting on it finish.
 */
class BobtailInterCloseEvent
