/*
 * Stores a received skin reward on the dialog's display bean and toggles the dialog's skin views.
 * A null reward is ignored, so the bean and views keep their previous state. An empty or missing
 * image URL hides both the background and the skin image; otherwise both are shown and Glide loads
 * the image. RealNameAuthResultHandler later reads ivSkin's visibility to choose its success
 * toast.
 */
package realname

import android.view.View
import com.bumptech.glide.Glide
import com.meta.box.data.model.realname.RealNameSkinVip

class SkinVipUpdater(
    private val fragment: RealNameDialog
) : (RealNameSkinVip?) -> Unit {

    override fun invoke(data: RealNameSkinVip?) {
        if (data == null) return
        fragment.displayBean.skinVip = data
        val binding = fragment.binding
        val displayBean = fragment.displayBean
        val value = displayBean.skinVip
        val longStr = fragment.gameId.toString()
        // The reward object itself is changed, since skinVip was just set to data: a game ID of
        // 123 stores "123".
        value.gameId = longStr
        val imgUrl = displayBean.skinVip.imgUrl
        if (imgUrl.isNullOrEmpty()) {
            binding.ivDialogBg.visibility = View.GONE
            binding.ivSkin.visibility = View.GONE
        } else {
            binding.ivDialogBg.visibility = View.VISIBLE
            binding.ivSkin.visibility = View.VISIBLE
            val transform = Glide.with(binding.root)
            val load = transform.load(displayBean.skinVip.imgUrl)
            load.into(binding.ivSkin)
        }
    }
}
