/*
 * Binds the card shown while a game installs, with a rounded icon, the installing text, and
 * listeners for tap, close and long press. finishedCallback is not called here. It is only passed
 * to InstallingSmallClickListener for background taps.
 */
package outside

import android.view.View
import ad.overlay.FloatViewInvoker
import app.appraise2.AppraiseMultiLongClickListener
import app.editor.tab.SwitchClickListener
import app.viewbinding.GameProgressBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.setClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class InstallingCardBinder(
    private val info: MetaAppInfoEntity,
    private val finishedCallback: () -> Unit,
) : FloatViewInvoker {
    override fun bindView(view: View) {
        // Reuses the GameProgressBinding layout type, so the same view ids as the other progress
        // cards apply.
        val viewBinding = GameProgressBinding.bind(view.findViewById(R.id.root))

        Glide.with(OutsideFloatingManager.context)
            .load(info.iconUrl)
            .clone()
            .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(8)))
            .into(viewBinding.ivGameIcon)

        viewBinding.ivGameBg.setClickListener(InstallingSmallClickListener(finishedCallback))

        viewBinding.tvProgress.setText(R.string.outside_installing)

        viewBinding.ivClose.setOnClickListener(SwitchClickListener(2))

        // The long press listener receives the binding together with the value 1.
        viewBinding.ivGameBg.setOnLongClickListener(AppraiseMultiLongClickListener(viewBinding, 1))
    }
}
