/*
 * Suspending wrapper that calls BoutiqueInit.init on the caller's context.
 */
package app.startup3

import com.meta.box.app.initialize.BoutiqueInit

suspend fun boutiqueInitCoroutine() {
    BoutiqueInit.init()
}
