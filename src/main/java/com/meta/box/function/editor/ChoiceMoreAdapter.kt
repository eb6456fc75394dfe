package com.meta.box.function.editor

/**
 * Listener of the role game's transform messages; EditorGameInteractHelper passes it only the
 * transforms of the current room.
 */
interface ChoiceMoreAdapter {
    fun onGameTransform(gameTransform: RoleGameTransform)
}
