/*
 * Holds the string tags that name the kinds of blocks and text styles in a post's rich content,
 * for matching against tags found in that content. The single INSTANCE and the private constructor
 * make this a one-object holder, so no other instance can be created.
 */
package com.meta.box.data.model.community;

/**
 * 动态帖子的内容类型
 **/
public final class ContentType {
    /**
     * This is the only instance the private constructor allows; every member is a static constant,
     * so it holds no state. TEXT_LINKE and CONTENT_LINK share the value "link", so a "link" tag
     * matches both.
     */
    public static final ContentType INSTANCE = new ContentType();
    /**
     * 文本
     */
    public static final String CONTENT_TEXT = "block_normal_text";

    /**
     * 图片
     */
    public static final String CONTENT_IMG = "img";

    /**
     * 带有链接的文本
     */
    public static final String TEXT_LINKE = "link";

    /**
     * 评论
     */
    public static final String COMMENT = "comment";

    /**
     * 视频
     */
    public static final String CONTENT_VIDEO = "video";

    /**
     * 加粗
     */
    public static final String TEXT_BOLD = "bold";

    /**
     * 中划线
     */
    public static final String TEXT_DELETELINE = "strike_through";

    /**
     * 下划线
     */
    public static final String TEXT_UNDLINE = "underline";

    /**
     * 字体大小
     */
    public static final String TEXT_SIZE = "size";

    /**
     * 字体颜色
     */
    public static final String TEXT_CORLOR = "color";

    /**
     * 斜体字
     */
    public static final String TEXT_ITALIC = "italic";

    /**
     * 网络链接
     */
    public static final String CONTENT_LINK = "link";

    /**
     * 游戏
     */
    public static final String CONTENT_GAME = "game";
    /**
     * ugc 游戏
     */
    public static final String CONTENT_UGC_GAME = "ugcGame";

    /**
     * 特殊文本
     */
    public static final String TEXT_POST = "post";
    /**
     * 下载链接
     */
    public static final String TEXT_DOWNLOAD_LINK = "downloadLink";

    private ContentType() {
    }
}
