/*
 * Marks data loading as finished by setting the load flag, then pushing false to the live data,
 * the callback and the flow.
 */
package com.meta.box.function.editor

class DataLoadEndCoroutine {
    suspend fun run() {
        EditorGameInteractHelper.loadStatusFlag.set(true)
        EditorGameInteractHelper.roleUserDataLiveData.value = false
        EditorGameInteractHelper.roleStateCallback?.invoke(false)
        EditorGameInteractHelper.roleUserDataFlow.emit(false)
    }
}
