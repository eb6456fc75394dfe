/*
 * A no-op callback that SameModelDialog uses as its close action.
 */
package garvobex.dialog

internal val DismissCallback: () -> Unit = { }
