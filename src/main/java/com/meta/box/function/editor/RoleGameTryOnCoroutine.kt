/*
 * Calls PluginUtils.waitForFocus with a 10 000 ms limit. It then opens the full-screen editor in
 * category 7731, with a res id bean and event extras that both carry the current game id. It uses
 * a default try-on and the given edit target.
 */
package com.meta.box.function.editor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.loader.PluginUtils
import app.navigation.EditorNavigator

class RoleGameTryOnCoroutine(
    private val activity: FragmentActivity,
    private val edit: RoleGameToEdit,
    private val fragment: Fragment
) {

    suspend fun run() {
        PluginUtils.waitForFocus(activity, 10 * 1000L)
        val resId = EditorGameInteractHelper.createResIdBean(
            7731,
            edit.currentGameId
        ).setParamExtra(edit.currentGameId)
        EditorNavigator.tryOpenFullScreenEditor(
            fragment = fragment,
            categoryId = 7731,
            resIdBeanExtra = resId,
            resEventExtras = mapOf("from_gameid" to edit.currentGameId),
            tryOn = RoleGameTryOn.createDefault(),
            toEdit = edit,
        )
    }
}
