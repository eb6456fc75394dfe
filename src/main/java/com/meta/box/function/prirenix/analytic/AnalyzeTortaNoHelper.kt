/*
 * Parses a feed item's JSON content into article blocks and derives display data from them: the
 * first video, up to three images, a cover with a video flag, and a text preview. Each function
 * writes what it parses or finds back onto the item (articleList, showingVideoBean,
 * postShowingContent), so later calls on the same item skip parsing. Empty or failed results do
 * not count as cached, so they are recomputed on every call.
 */
package com.meta.box.function.prirenix.analytic

import com.google.gson.reflect.TypeToken
import com.meta.box.data.model.community.ArticleContentInfo
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.util.GsonUtil
import logging.Logger2

object AnalyzeTortaNoHelper {

    /**
     * Returns null after logging when parsing throws, and also when content is null, since Gson
     * yields null for a null string.
     */
    fun getPostArticleList(item: CircleArticleFeedInfo): List<ArticleContentInfo>? {
        return try {
            GsonUtil.gson.fromJson<List<ArticleContentInfo>>(
                item.content,
                object : TypeToken<List<ArticleContentInfo>>() {}.type
            )
        } catch (e: Exception) {
            Logger2.error(e, "GsonUtil gsonSafeParseCollection")
            null
        }
    }

    fun getVideoBean(listBean: CircleArticleFeedInfo): ArticleContentInfo.VideoBean? {
        if (listBean.showingVideoBean != null) {
            return listBean.showingVideoBean
        }
        if (listBean.articleList.isNullOrEmpty()) {
            listBean.articleList = getPostArticleList(listBean)
        }
        if (listBean.articleList.orEmpty().isNotEmpty()) {
            // The first video block is cached on the item
            run {
                listBean.articleList?.forEach {
                    it?.apply {
                        if (blockType == "video") {
                            listBean.showingVideoBean = it.video
                            // return@run leaves only the run block, so the function still returns
                            // the value just cached.
                            return@run
                        }
                    }
                }
            }
            // With no video block nothing is cached and null is returned, so the next call walks
            // the blocks again.
            return listBean.showingVideoBean
        }
        return null
    }

    // At most three images of the post
    fun getImageList(item: CircleArticleFeedInfo): ArrayList<ArticleContentInfo.ImgBean>? {
        if (item.articleList.isNullOrEmpty()) {
            val list = kotlin.run {
                getPostArticleList(item)
            } ?: return null
            item.articleList = list
        }
        // Blocks without an image are dropped before taking three: for blocks [text, img a, video,
        // img b, img c, img d] the result is [a, b, c].
        return item.articleList?.filter {
            it.img != null
        }?.map {
            it.img!!
        }?.take(3)?.toCollection(ArrayList())
    }

    /**
     * The cover shown beside the post and whether it is a video: the first video's cover, else the
     * first image, else null.
     */
    fun getArticleExtraInfo(item: CircleArticleFeedInfo): Pair<String?, Boolean> {
        val video = getVideoBean(item)
        if (video != null) {
            return Pair(video.cover, true)
        }
        return Pair(getImageList(item)?.firstOrNull()?.url, false)
    }

    // The Boolean tells whether the text is the post's own content rather than its title or description
    fun buildPostShowingContent(item: CircleArticleFeedInfo): Pair<String?, Boolean> {
        // Priority is title, then description, then previously built text, then text built from
        // the blocks.
        if (!item.title.isNullOrEmpty()) {
            Logger2.debug("comm_analyze \u6709title")
            return Pair(item.title, false)
        }
        if (!item.description.isNullOrEmpty()) {
            Logger2.debug("comm_analyze \u6709description")
            return Pair(item.description, false)
        }
        if (!item.postShowingContent.isNullOrEmpty()) {
            Logger2.debug("comm_analyze \u6709\u89e3\u6790\u8fc7\u7684\u5185\u5bb9")
            return Pair(item.postShowingContent, true)
        }
        if (item.articleList.isNullOrEmpty()) {
            Logger2.debug("comm_analyze \u6709\u89e3\u6790\u8fc7\u7684\u5217\u8868")
            item.articleList = getPostArticleList(item)
        }
        val articleList = item.articleList ?: getPostArticleList(item)
        val descStrStringBuilder = StringBuilder()
        // Only block_normal_text blocks count, and they are joined with no separator.
        articleList?.forEach {
            if (it.blockType == "block_normal_text") {
                descStrStringBuilder.append(it.text)
            }
        }
        // An empty result is stored but fails the check above, so it is rebuilt on the next call.
        item.postShowingContent = descStrStringBuilder.toString()
        return Pair(item.postShowingContent, true)
    }
}
