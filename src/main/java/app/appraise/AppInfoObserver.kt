/*
 * Fills the title bar with the delivered app's name and a 6 dp rounded icon, then passes its id to
 * the fragment and the entity to the view model to load.
 */
package app.appraise

import logging.Logger2
import app.util.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity

class AppInfoObserver(
    private val fragment: GameAppraiseFragment
) : Function1<MetaAppInfoEntity?, Unit> {

    override fun invoke(appInfo: MetaAppInfoEntity?) {
        // A null entity throws NullPointerException here, before any view is touched.
        appInfo!!

        fragment.binding.tlGameAppraiseTitleBar.titleText.text = appInfo.displayName
        Glide.with(fragment)
            .load(appInfo.iconUrl)
            .placeholder(R.drawable.placeholder_corner_6)
            .transform(
                RoundedCorners(dpToPx(6f))
            )
            .into(fragment.binding.tlGameAppraiseTitleBar.iconView)

        Logger2.log("updateTitleView")

        fragment.updateGameId(appInfo.id)
        fragment.viewModel.loadAppInfo(appInfo)
    }
}
