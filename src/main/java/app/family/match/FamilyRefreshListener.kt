package app.family.match

import android.os.Bundle

/**
 * Fragment result listener that refreshes the match hall when "KEY_NEED_REFRESH" is set.
 */
class FamilyRefreshListener(
    private val fragment: FamilySyriTorFragment,
) : (String, Bundle) -> Unit {

    /**
     * Results without the flag, or with it false, are ignored; the key itself is never checked.
     */
    override fun invoke(key: String, result: Bundle) {
        if (result.getBoolean("KEY_NEED_REFRESH")) {
            fragment.viewModel.refresh()
        }
    }
}
