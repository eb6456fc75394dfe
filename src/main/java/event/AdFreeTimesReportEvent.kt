package event

/**
 * Asks the app process to report one ad-free use to the server and refresh the stored ad-free
 * counts (UserPrivilegeInteractor subscribes to it).
 */
class AdFreeTimesReportEvent
