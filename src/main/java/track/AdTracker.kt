package track

/**
 * The host's ad-event tracker, made once by ad.control.AdManager.trackerLazy and handed to
 * adreport.AdEventReporter at start-up. AdEventReporter sends its events through PandoraEvents
 * itself, so the tracker carries no members of its own.
 */
class AdTracker
