package obsaro

import com.meta.box.R
import com.meta.box.data.model.editor.UgcCreatorStatistics
import com.meta.box.ui.core.ViewBindingEpoxyModel
import app.format.formatCountShort
import app.viewbinding.CreationHeaderBinding

data class CreationStatisticsHeader(
    val stat: UgcCreatorStatistics,
) : ViewBindingEpoxyModel<CreationHeaderBinding>(R.layout.adapter_creation_statics_header) {

    override fun CreationHeaderBinding.bindHolder() {
        val s = stat
        likeCountText.text = s.likeCount.formatCountShort()
        commentCountText.text = s.commentCount.formatCountShort()
        pvCountText.text = s.pvCount.formatCountShort()
        shareCountText.text = s.shareCount.formatCountShort()
        // The duration is divided by 60 before formatting, so 7200 becomes 120.
        durationText.text = (s.gameDuration / 60).formatCountShort()
    }
}
