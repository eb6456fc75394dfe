package app.lifecycle5

/** The one implementation of each face of the metaverse engine that MetaVerseLoader hands out. */
internal object MetaVerseProviders {
    val service: MetaverseService = MetaVerseImpl()
    val bridge: MetaverseBridge = BridgeImpl()
    val view: MetaverseView = UeBridge()
}
