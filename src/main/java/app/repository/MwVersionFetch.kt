package app.repository

import app.lifecycle5.MetaVerseLoader

class MwVersionFetch(
    private val repository: MWRepository,
    private val version: String
) {
    suspend fun fetch(): Any? {
        val metaVerseId = MetaVerseLoader.instance.getId()
        return repository.metaApi.getMwVersion(version, metaVerseId)
    }
}
