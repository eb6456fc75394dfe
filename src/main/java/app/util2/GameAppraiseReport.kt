package app.util2

/**
 * What a review report is about: a comment (review) or a reply under it. The backend takes the
 * type as text and as a code, the same pair the article screen sends for its comment and reply
 * reports.
 */
enum class GameAppraiseReport(val reportType: String, val reportTypeCode: Int) {
    COMMENT("评论举报", 4),
    REPLY("回复举报", 5),
}
