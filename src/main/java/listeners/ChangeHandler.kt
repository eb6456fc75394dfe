package listeners

import androidx.lifecycle.Observer
import app.editor.MainViewModel

/**
 * Same dispatch pattern as ClickHandler. obj must match type: 2 is a MainViewModel. The other
 * types, which nothing creates, stand in ChangeHandlerUncalled.
 */
class ChangeHandler(val obj: Any?, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            2 -> {
                // The tab config reads the repair state itself, so a new status reloads the tabs.
                (obj as MainViewModel).let { it.setMetaStatus(it.metaKV.melderexLimitKv.isLimitOpened()) }
            }

        }
    }

}
