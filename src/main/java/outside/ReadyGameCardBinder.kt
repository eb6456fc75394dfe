/*
 * Binds the ready-to-play card from GameCardBinding5. The close button uses a new
 * NoInstallClickListener, the go button is wired to LaunchGameClickListener with the game info,
 * and the icon is loaded with rounded corners.
 */
package outside

import android.view.View
import ad.overlay.FloatViewInvoker
import app.viewbinding.GameCardBinding5
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.setClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ReadyGameCardBinder(
    private val info: MetaAppInfoEntity
) : FloatViewInvoker {
    override fun bindView(view: View) {
        val viewBinding = GameCardBinding5.bind(view.findViewById(R.id.root))
        viewBinding.ivClose.setOnClickListener(NoInstallClickListener())

        viewBinding.tvGo.setClickListener(LaunchGameClickListener(info))

        Glide.with(OutsideFloatingManager.context)
            .load(info.iconUrl)
            .clone()
            .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(12)))
            .into(viewBinding.ivGameIcon)
    }
}
