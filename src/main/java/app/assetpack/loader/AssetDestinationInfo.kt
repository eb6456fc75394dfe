package app.assetpack.loader

/**
 * How far an asset pack load is to go, or where it stands: nothing asked yet, the first load,
 * downloading, downloaded, updating an older pack, or loaded into the app. Reports send its name.
 */
enum class AssetDestinationInfo {
    NONE,
    INIT,
    DOWNLOADING,
    DOWNLOADED,
    UPDATING,
    LOADED,
}
