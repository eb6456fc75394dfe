/*
 * Runs the given suspending block once in the caller's coroutine.
 */
package app.gamedetail

suspend fun runClickStartGameAction(block: suspend () -> Unit) {
    block()
}
