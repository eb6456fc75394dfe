package com.meta.box.function.metaverse

// The host objects the engine asks for through its inbound bridge (see MetaVerseBridgeSetup).

/** IN_GAME_INFO_API: the game the MGS session runs, or empty when there is none. */
object GameInfoApiProvider : () -> Any {
    override fun invoke(): Any = MetaVerseCallbackRegistry.interactorLazy.value.gameInfo ?: ""
}

/** IN_MGS_OPEN_API: the app's MGS (in-game social) interactor. */
object MgsOpenApiProvider : () -> Any {
    override fun invoke(): Any = MetaVerseCallbackRegistry.interactorLazy.value
}

/** IN_OPENID_API: the signed-in account. */
object OpenIdApiProvider : () -> Any {
    override fun invoke(): Any = MetaVerseCallbackRegistry.accountInteractor
}
