package app.parental

internal class LockSwitchListener(
    private val fragment: GameCategoryListFragment
) : Function1<Any?, Unit> {
    override fun invoke(checked: Any?) {
        // Passes the flag unchanged. checked must be a non-null Boolean or the cast throws.
        GameCategoryListFragment.setLockState(fragment, (checked as Boolean))
    }
}
