package app.gamedetail2

import com.meta.box.ui.detail.origin.GameDetailFragment
import router.PageRouter

/** Opens the page for this game with the given params. */
class OpenPageAction(
    private val fragment: GameDetailFragment,
    params: LinkedHashMap<String, Any>,
) : () -> Unit {

    /**
     * This keeps the caller's map under a read-only type without copying it, so later changes by
     * the caller still show.
     */
    private val params: Map<String, Any> = params

    override fun invoke() {
        PageRouter.open(fragment, null, 11, 0, null, fragment.args.sourceInfo, params, 58)
    }
}
