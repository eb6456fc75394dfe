/*
 * Leaves the page: without a package name it just navigates up; otherwise it asks the repository
 * to return to the game, then pops the back stack past this page.
 */
package app.prirenix.main

import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.community.main.PrireNixMainFragment

internal suspend fun popupCoroutine(fragment: PrireNixMainFragment) {
    // Null and blank, e.g. "  ", both count as missing.
    if (fragment.args.packageName.isNullOrBlank()) {
        fragment.findNavController().navigateUp()
        return
    }
    val value = fragment.gameRepository
    val gameId = fragment.args.gameId
    val packageName = fragment.args.packageName
    val isTsGame = fragment.args.isTsGame
    value.handleBackToGame(gameId, packageName, isTsGame)
    // inclusive = true also removes prireNixMainFragment itself from the back stack.
    fragment.findNavController().popBackStack(R.id.prireNixMainFragment, true)
}
