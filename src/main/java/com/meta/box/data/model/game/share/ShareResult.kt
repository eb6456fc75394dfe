package com.meta.box.data.model.game.share

/**
 * 分享回调
 */
sealed class ShareResult(
    val platform: SharePlatformType,
    val shareInfo: GameDetailShareInfo,
) {

    /**
     * 分享失败
     */
    open class Failed(
        platform: SharePlatformType,
        shareInfo: GameDetailShareInfo,
        val message: String,
    ) : ShareResult(platform, shareInfo)

    /**
     * 分享成功
     */
    class Success(
        platform: SharePlatformType,
        shareInfo: GameDetailShareInfo,
    ) : ShareResult(platform, shareInfo)

    /**
     * 用户取消
     */
    class Canceled(
        platform: SharePlatformType,
        shareInfo: GameDetailShareInfo,
    ) : Failed(platform, shareInfo, "User canceled")

}
