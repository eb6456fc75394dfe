/*
 * Binds a chosen UGC game to the publish screen by setting its name text and loading its icon with
 * Glide. A null game leaves both views unchanged.
 */
package app.community.draft

import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.bumptech.glide.Glide

class UgcGameBindLambda(private val fragment: PublishPostFragment) : Function1<UgcGameBean?, Unit> {
    override fun invoke(bean: UgcGameBean?) {
        bean?.let {
            fragment.binding.tvUgcName.text = bean.ugcGameName
            Glide.with(fragment).load(bean.ugcIcon).into(fragment.binding.ivUgcIcon)
        }
    }
}
