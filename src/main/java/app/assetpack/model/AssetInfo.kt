package app.assetpack.model

/**
 * One asset pack the app may download and load (the built-in list is in AssetPacksAndChannel's plugin arrays, one
 * entry per pack, in this order). Its files sit under the pack's directory, named by [version]
 * with different extensions. [trigger] says when it loads ("on-app-start"); [deliveryType] 1 is a
 * pack of native libraries ([fileNames] with their [fileHashes]), installed instead of being added
 * to the assets; [flavors] are the channels that load it (none listed means all).
 */
data class AssetInfo(
    val name: String,
    val trigger: String,
    val priority: Int,
    val version: String,
    val url: String,
    val hash: String,
    val size: Long,
    val fileNames: List<String>,
    val fileHashes: List<String>,
    val deliveryType: Int,
    val flavors: List<String>,
) {
    /** The name the pack's files share (each adds its own extension). */
    fun fileName(): String = version
}
