package app.parental

internal class SwitchCheckedListener(
    private val fragment: GameCategoryListFragment
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        // Passes the inverse of the flag. obj must be a non-null Boolean or the cast throws.
        GameCategoryListFragment.setLockState(fragment, !(obj as Boolean))
    }
}
