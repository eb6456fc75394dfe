/*
 * Rebuilds a draft in the publish fragment's rich editor, one content block at a time and in list
 * order. Each known block type goes to a fragment method that adds a game card, an image or video
 * block, or styled text, always on the main dispatcher. After an image or video, the next block
 * waits 100 ms before it is added. When every block has been handled, the editor is laid out again
 * and the bottom buttons are refreshed.
 */
package app.community.draft

import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.view.richeditor.model.RichEditorBlock
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RestoreDraftCoroutine(
    val draftList: List<ArticleContentBean>,
    // Set after an image or video block; the next block waits briefly before being added
    val flagRef: BooleanRef,
    val publishFragment: PublishPostFragment,
) {

    /**
     * Blocks with no blockType are skipped, and unknown types fall through the when and add
     * nothing.
     */
    suspend operator fun invoke() {
        for (item in draftList) {
            when (item.blockType ?: continue) {
                "ugcGame" -> {
                    // Pauses only when the block just handled was an image or video.
                    if (flagRef.element) {
                        delay(100L)
                    }
                    flagRef.element = false
                    // A missing payload skips the block, but the flag has already been updated for
                    // it.
                    val ugcCardBean = item.ugcGame ?: continue
                    withContext(Dispatchers.Main) {
                        publishFragment.addUgcGameCard(ugcCardBean, true)
                    }
                }

                "img" -> {
                    if (flagRef.element) {
                        delay(100L)
                    }
                    // Set before the null check, so a skipped image still delays the next block.
                    flagRef.element = true
                    val image = item.img ?: continue
                    withContext(Dispatchers.Main) {
                        publishFragment.addNetImageBlock(
                            image.url,
                            image,
                            image.height, image.width, true
                        )
                    }
                }

                "game" -> {
                    if (flagRef.element) {
                        delay(100L)
                    }
                    flagRef.element = false
                    val bean = item.game ?: continue
                    withContext(Dispatchers.Main) {
                        publishFragment.addGameCard(bean, true)
                    }
                }

                "video" -> {
                    if (flagRef.element) {
                        delay(100L)
                    }
                    flagRef.element = true
                    val video = item.video ?: continue
                    withContext(Dispatchers.Main) {
                        val url = video.url
                        // Remote videos show their cover. For a local path, the video path itself
                        // is passed as the image, e.g. a url starting with "http" uses cover,
                        // while "/sdcard/a.mp4" uses the url.
                        val cover = if (url?.startsWith("http") == true) {
                            video.cover.orEmpty()
                        } else {
                            url.orEmpty()
                        }
                        // Missing video dimensions are passed as -1.
                        publishFragment.addNetImageBlock(
                            path = cover, obtainObject = video,
                            height = video.height ?: -1, width = video.width ?: -1,
                            fromDraft = true
                        )
                    }
                }

                "block_normal_text", "block_headline", "block_quote" -> {
                    if (flagRef.element) {
                        delay(100L)
                    }
                    flagRef.element = false
                    // The original blockType is kept, so headline and quote blocks come back with
                    // their own style and inline entities.
                    val block = RichEditorBlock().apply {
                        setBlockType(item.blockType)
                        setText(item.text)
                        setInlineStyleEntityList(item.inlineStyleEntities)
                    }
                    withContext(Dispatchers.Main) {
                        publishFragment.binding.richEditor.insertBlockText(block)
                    }
                }
            }
        }
        // Runs once, after the loop, so layout and button state are refreshed only after the whole
        // draft is in place.
        withContext(Dispatchers.Main) {
            publishFragment.binding.richEditor.requestLayout()
            publishFragment.updateBottomButtonStatus(false, false)
        }
    }
}
