package app.editor

import androidx.lifecycle.Observer

/*
 * Kind 0 of ResultObserver: nothing in the app creates it, and BooleanStateHolder, the class it
 * casts to, is not in the tree. Kept here unchanged, out of the build, so the other kinds compile.
 */
class ResultObserverUncalled(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val holder = target as BooleanStateHolder
                // A null value is passed on unchanged, clearing the state.
                val value = o as Boolean?
                holder.stateLiveData.value = value
            }
        }
    }
}
