/*
 * Builds a new MetaVerseLoader.CommonParams on every call. It reads the game info (channel or
 * default, channel id, only id) and the account store (login token, empty when null, and uuid), so
 * each snapshot reflects the values at call time.
 */
package com.meta.box.function.metaverse

import app.lifecycle5.MetaVerseLoader

object GameInfoSnapshotProvider : () -> MetaVerseLoader.CommonParams {
    override fun invoke(): MetaVerseLoader.CommonParams {
        return MetaVerseLoader.CommonParams(
            MetaVerseCallbackRegistry.getGameInfo().getChannelOrDefault(),
            channelId = MetaVerseCallbackRegistry.getGameInfo().getChannel(),
            onlyId = MetaVerseCallbackRegistry.getGameInfo().onlyId(),
            token = MetaVerseCallbackRegistry.getMetaverseService().accountStore.loginToken.orEmpty(),
            uuid = MetaVerseCallbackRegistry.getMetaverseService().accountStore.uuid
        )
    }
}
