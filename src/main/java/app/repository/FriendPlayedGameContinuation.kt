package app.repository

class FriendPlayedGameContinuation(
    private val repository: MetaRepository,
    private val pageNum: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): Any? {
        // Every query value goes as text: pageNum 2 becomes "2", and isPlaying is always "true".
        return repository.metaApi.getFriendPlayedGame(
            mapOf(
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
                "isPlaying" to true.toString(),
                "mgsGameType" to "1"
            )
        )
    }
}
