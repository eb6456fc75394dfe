package app.parental

internal class SwitchCheckedListener(
    private val fragment: GameCategoryListFragment
) : Function1<Any?, Unit> {
    override fun invoke(checked: Any?) {
        // Passes the inverse of the flag. checked must be a non-null Boolean or the cast throws.
        GameCategoryListFragment.setLockState(fragment, !(checked as Boolean))
    }
}
