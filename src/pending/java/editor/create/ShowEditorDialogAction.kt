package editor.create

import app.navigation.EditorNavigator

class ShowEditorDialogAction(val fragment: EditorCreateMineFragment) : () -> Unit {
    override fun invoke() {
        // Takes no input; every call passes true to navigateToZenvaDex.
        EditorNavigator.navigateToZenvaDex(fragment, true)
    }
}
