package app.parental

internal class LockSwitchListener(
    private val fragment: GameCategoryListFragment
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        // Passes the flag unchanged. obj must be a non-null Boolean or the cast throws.
        GameCategoryListFragment.setLockState(fragment, (obj as Boolean))
    }
}
