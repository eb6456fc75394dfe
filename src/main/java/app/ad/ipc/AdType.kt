package app.ad.ipc

/**
 * Kind of video ad a game asks for through the ad provider (sent to TsVideoAdActivity as
 * "key.ad.type").
 */
enum class AdType {
    FULLSCREEN,
    REWARDED,
}
