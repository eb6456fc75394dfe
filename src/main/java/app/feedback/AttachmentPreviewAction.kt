/*
 * Handles a tap on an attachment row according to its view type. On the add slot it builds a
 * PictureSelector session preloaded with the current attachments, capped at three and compressed
 * by ImageCompressor, and AttachmentSelectCallback receives the result. On an image row it fills a
 * new SelectorConfig, registers it with SelectorProviders, and starts the library's transparent
 * preview activity itself, opening on the tapped image. Both paths read
 * fragment.attachmentAdapter.data and drop the placeholder first.
 */
package app.feedback

import android.content.Intent
import android.view.View
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.meta.box.data.model.feedback.FeedbackAttachment
import com.meta.box.ui.feedback.FeedbackFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import app.util.isFastClick
import app.media.image.GlideImageLoader

class AttachmentPreviewAction(private val fragment: FeedbackFragment) :
    (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val engine = GlideImageLoader
        // View types come from AttachmentAdapter.getItemViewType: 1 for the placeholder, 2 for an
        // image.
        val itemType = adapter.getItemViewType(position)
        if (itemType == 1) {
            val animation = PictureSelectorStyle().apply {
                windowAnimationStyle = PictureWindowAnimationStyle(R.anim.ps_anim_up_in, R.anim.ps_anim_down_out)
            }
            val provider = PictureSelectionModel(PictureSelector.create(fragment), 1)
            // The model's own config is private; its constructor has just queued it in the
            // library's SelectorProviders, so that is where it is read.
            val config = SelectorProviders.getInstance().selectorConfig
            val attachments = fragment.attachmentAdapter.data
                .filterNot { it == AttachmentAdapter.EMPTY_ATTACHMENT }
                .map { it.localMedia }
            // In single-select direct-return mode the preselection is cleared, so the picker
            // starts empty; otherwise the current media are preselected. For example, two
            // attachments open the picker with two already ticked.
            if (config.selectionMode == 1 && config.isDirectReturnSingle) {
                config.selectedResult.clear()
            } else {
                config.selectedResult.addAll(ArrayList(attachments))
            }
            // This cap matches the three-row limit that AttachmentListObserver applies when it
            // decides whether to show the add slot.
            provider.setMaxSelectNum(3)
            config.imageEngine = engine
            config.selectorStyle = animation
            // The picked images are compressed by the feedback folder's Luban engine.
            provider.setCompressEngine(ImageCompressor())
            // The picked media replace the whole attachment list in AttachmentSelectCallback; they
            // are not appended to it.
            provider.forResult(AttachmentSelectCallback(fragment))
        } else {
            val clickedItem = fragment.attachmentAdapter.getItem(position) as FeedbackAttachment

            // 去掉添加占位项
            val attachments = fragment.attachmentAdapter.data
                .filterNot { it == AttachmentAdapter.EMPTY_ATTACHMENT }
                .map { it.localMedia }.toMutableList()
            val fixedAttachments = ArrayList(attachments)

            val host = PictureSelector.create(fragment)
            val config = SelectorConfig()
            // The config is registered first and its fields are set afterwards on the same object.
            SelectorProviders.getInstance().addSelectorConfigQueue(config)
            config.isPreviewZoomEffect = false
            config.imageEngine = engine

            // The start index is the media's place among the non-placeholder items. With data
            // [EMPTY, A, B], tapping B at position 2 gives 1.
            val targetIndex = fixedAttachments.indexOf(clickedItem.localMedia)
            // A rapid repeat tap returns here without starting another preview.
            if (isFastClick()) return

            // 自行打开预览, 以设置开始位置并隐藏删除按钮
            // PictureSelector.getActivity()/getFragment() are package-private; host was created from
            // this fragment, so its activity and fragment are the fragment's own.
            val activity = fragment.activity ?: throw NullPointerException(
                "Activity cannot be null"
            )
            // The engine is assigned above, so this check does not throw on this path.
            if (config.imageEngine == null && config.chooseMode != 3) {
                throw NullPointerException(
                    "imageEngine is null,Please implement ImageEngine"
                )
            }
            if (fixedAttachments.size == 0) {
                throw NullPointerException("preview data is null")
            }
            val previewActivity =
                Intent(activity, PictureSelectorTransparentActivity::class.java)
            // The preview's media go through the config's selectedPreviewResult, which is cleared
            // first so media from an earlier preview are not left in it; the Intent carries only
            // the flags below.
            val selectData = config.selectedPreviewResult
            selectData.clear()
            selectData.addAll(fixedAttachments)
            previewActivity.putExtra(
                "com.luck.picture.lib.external_preview",
                true
            )
            previewActivity.putExtra(
                "com.luck.picture.lib.mode_type_source",
                2
            )
            previewActivity.putExtra(
                "com.luck.picture.lib.current_preview_position",
                targetIndex
            ) // 开始位置
            previewActivity.putExtra(
                "com.luck.picture.lib.external_preview_display_delete",
                false
            ) // 不显示删除按钮
            // hostFragment is always the non-null fragment, so the fragment starts the activity
            // and the activity branch is not taken.
            val hostFragment: androidx.fragment.app.Fragment? = fragment
            if (hostFragment != null) {
                hostFragment.startActivity(previewActivity)
            } else {
                activity.startActivity(previewActivity)
            }
            // isPreviewZoomEffect was set to false above, so the style's enter animation is used
            // together with a fade-in.
            if (config.isPreviewZoomEffect) {
                activity.overridePendingTransition(
                    R.anim.ps_anim_fade_in,
                    R.anim.ps_anim_fade_in
                )
            } else {
                activity.overridePendingTransition(
                    config.selectorStyle.windowAnimationStyle.activityEnterAnimation,
                    R.anim.ps_anim_fade_in
                )
            }
        }
    }
}
