package app.dialog2

/**
 * What a [DialogSceneHandler] is shown in when the dialog queue reaches it; [FragmentHolder] is the
 * scope of a fragment.
 */
interface DialogShowScope
