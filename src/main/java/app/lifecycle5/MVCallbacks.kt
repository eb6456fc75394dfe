/*
 * Mutable callback slots, each defaulting to a no-op; onActivityCheck returns false until it is
 * replaced.
 */
package app.lifecycle5

import android.app.Activity

class MVCallbacks {
  var onStart: () -> Unit = {}
  var onEvent: (event: String) -> Unit = {}
  var onLog: (message: String) -> Unit = {}
  var onDone: () -> Unit = {}
  var onPatchResult: (patchName: Pair<String, String>) -> Unit = {}
  var onActivityCheck: (activity: Activity) -> Boolean = { false }
}
