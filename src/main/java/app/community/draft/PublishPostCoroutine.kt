/*
 * Builds a post from the editor blocks and submits it. The blocks are converted to content beans,
 * and the bound UGC game card is appended. Local media paths are then collected for upload, and
 * the content is serialized to JSON. Everything goes into a PublishPostBean that is handed to the
 * view model's interactor. The presence of a game card also sets the creator-event flag.
 */
package app.community.draft

import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.data.model.community.PublishPostBean
import com.meta.box.ui.community.post.PublishPostViewModel
import com.meta.box.ui.view.richeditor.model.RichEditorBlock
import com.meta.box.ui.view.richeditor.model.VideoBean
import com.meta.box.util.GsonUtil
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2

class PublishPostCoroutine(
    private val model: PublishPostViewModel,
    private val blocks: List<RichEditorBlock>,
    private val blockId: String?,
    private val circleId: String?,
    private val circleName: String?,
    private val resId: String?,
    private val title: String,
    private val gameId: String?,
) {
    suspend fun execute() {
        val content = model.toArticleContentList(blocks)

        //拼接游戏卡片
        val ugcGame = model.ugcGameLiveData.value
        // hasUgc is true only when a game is bound, and its card is added after every editor
        // block, so it always ends the content list.
        val hasUgc = if (ugcGame != null) {
            content.add(ArticleContentBean(ugcGame))
            EventTracker.trackWithPairs(EventCatalog.publishUgcGame, "gameid" to ugcGame.ugcId)
            true
        } else {
            false
        }

        Logger2.root.log("", content)
        val imgUrls = HashSet<String>() //数组存的是 url 地址
        val videos = HashMap<String, ArrayList<VideoBean>>()
        content.forEach {
            when (it.blockType) {
                "img" -> {
                    val url = it.img?.url
                    // Image URLs starting with http are left out of the upload set, and a null URL
                    // is skipped. The HashSet keeps a path listed in two blocks only once.
                    if (url != null && !url.startsWith("http")) {
                        imgUrls.add(url)
                    }
                }

                "video" -> {
                    val v = it.video ?: return@forEach
                    val vUrl = v.url
                    // A video whose URL is null or not http is queued for upload and also grouped
                    // under its URL in videos. For example, two blocks with the same local path
                    // give one key holding two VideoBeans.
                    if (vUrl?.startsWith("http") != true) {
                        imgUrls.add(v.url ?: "")

                        val vList = videos[v.url] ?: arrayListOf()
                        vList.add(v)

                        videos[v.url ?: ""] = vList
                    }
                }
            }
        }

        val contentJson = GsonUtil.gson.toJson(content)
        val publishPostBean = PublishPostBean(
            blockIds = blockId,
            prireNixId = circleId,
            prireNixName = circleName,
            resId = resId,
            title = title,
            resType = "SMSOT",
            content = contentJson,
            uploadList = ArrayList(imgUrls),
            coverMap = videos,
            gameId = gameId,
            isUgcCreatorEvent = hasUgc,
        )
        model.publishPostInteractor.submit(publishPostBean)
    }
}
