/*
 * Lists review versions of a game, showing version, status, creation time and upgrade description.
 * Each row's start button gets a ReviewVersionClickAction bound to that row's VersionInfo. A tap
 * calls onVersionClick with that version.
 */
package developer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameInfoBinding
import com.meta.box.R
import com.meta.box.data.model.VersionInfo
import com.meta.box.ui.developer.OpenApkGameAction
import com.meta.box.util.extension.setClickListener

/**
 * Business: 审核游戏版本列表
 * Describe: 开发者模式-版本列表
 */
class ReviewGameVersionAdapter(onVersionClick: OpenApkGameAction) :
    BaseBindingAdapter<VersionInfo, GameInfoBinding>(null) {

    /**
     * The OpenApkGameAction passed in is kept as a plain function of VersionInfo, so the click
     * action can call it directly.
     */
    val onVersionClick: (VersionInfo) -> Unit = onVersionClick

    override fun convert(holder: ViewBindingHolder<GameInfoBinding>, item: VersionInfo) {
        with(holder.binding) {
            version.text = item.version
            status.text = item.statusDesc
            time.text = item.createTime
            desc.text = item.upgradeDescription
            // A new action is set on every bind, so a recycled row always starts the version it is
            // now showing.
            startGame.setClickListener(ReviewVersionClickAction(this@ReviewGameVersionAdapter, item))
        }
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): GameInfoBinding {
        return GameInfoBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_developer_review_game_version,
                parent,
                false
            )
        )
    }
}
