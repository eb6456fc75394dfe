package page

/**
 * Marks a fragment whose lifecycle events still go to the log and the page cache but never become
 * the current page frame (FragmentLifecycleLogger skips it, as it does NavHostFragment).
 * A marker, no members.
 */
interface NoTrackFragment
