package app.event

/**
 * Posted on the EventBus after a circle has been followed or unfollowed on the attention tab.
 */
class ApkCertificates
