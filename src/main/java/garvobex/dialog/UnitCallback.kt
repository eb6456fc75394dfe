/*
 * A shared no-op callback, used as TrialEndedDialog's default onClose.
 */
package garvobex.dialog

internal val UnitCallback: () -> Unit = { }
