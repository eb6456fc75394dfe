/*
 * Marks data loading as started by clearing the load flag, then pushing true to the live data, the
 * callback and the flow.
 */
package com.meta.box.function.editor

class DataLoadStartCoroutine {
    suspend fun run() {
        EditorGameInteractHelper.loadStatusFlag.set(false)
        EditorGameInteractHelper.roleUserDataLiveData.value = true
        EditorGameInteractHelper.roleStateCallback?.invoke(true)
        EditorGameInteractHelper.roleUserDataFlow.emit(true)
    }
}
