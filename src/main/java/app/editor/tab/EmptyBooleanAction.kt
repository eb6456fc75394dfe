/*
 * Adapts a Boolean callback to the base editor fragment; invoke ignores the value.
 */
package app.editor.tab

class EmptyBooleanAction(private val fragment: BaseEditorMainFragment) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        fragment.avatarLoadingController
    }
}
