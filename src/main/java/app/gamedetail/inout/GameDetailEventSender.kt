/*
 * Opens the package detail screen from this game's detail page, passing type 11, the launch game
 * id from the fragment args and the stored params as view extras.
 */
package app.gamedetail.inout

import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import app.navigation.PkgDetailNavigator

class GameDetailEventSender : () -> Unit {
  private lateinit var fragment: GameDetailInOutFragment

  private lateinit var params: Map<String, Any>

  /**
   * Both lateinit fields are assigned only here, before invoke can read them.
   */
  constructor(fragment: GameDetailInOutFragment, params: Map<String, Any>) {
    this.fragment = fragment
    this.params = params
  }

  override fun invoke() = with(fragment) {
    PkgDetailNavigator.navigateToPkgDetail(
      fragment,
      type = 11,
      fromGameId = args.id,
      viewExtras = params,
    )
  }
}
