/*
 * Collects proxyStartupInteractor.busy, logging every value and calling initEngineView for each
 * true one; false values are only logged.
 */
package app.editor.tab

import logging.Logger2

suspend fun BaseEditorMainFragment.AttachableCollectJob() {
    proxyStartupInteractor.busy.collect { attachable ->
        Logger2.d("attachableFlow collected attachable:$attachable")
        if (attachable) {
            initEngineView()
        }
    }
}
