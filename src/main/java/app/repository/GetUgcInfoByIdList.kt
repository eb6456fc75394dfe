package app.repository

internal class GetUgcInfoByIdList(private val repository: EditorServices,
                                  private val ugIds: List<String>) : suspend () -> Any? {

    /**
     * The whole id list goes under one "ugids" key; an empty list is still sent.
     */
    override suspend fun invoke() = repository.metaApi.getUgcInfoByIdList(hashMapOf("ugids" to ugIds))
}
